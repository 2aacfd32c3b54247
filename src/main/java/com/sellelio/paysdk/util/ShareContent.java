/*
 * Builds share requests for the WeChat OpenSDK and sends them through one process-wide instance.
 * Callers chain setters to fill the content fields and choose a scene and a share kind, then call
 * share(). share() checks that the client is installed and dispatches on shareFlag to one of four
 * private senders. Each sender wraps the content in the matching media object and sends it under a
 * timestamp transaction id. After a send the bitmap and share kind are reset, but text, url,
 * title, desc and scene carry over to the next share; the send callback lives in static
 * AppConstants and is shared with any code reading that field.
 */
package com.sellelio.paysdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.sellelio.paysdk.common.AppConstants;
import com.sellelio.paysdk.inter.GetDataCallBack;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareContent {
	static ShareContent mInstance;
	static Context appContext;
	Bitmap bp;
	String url, title, desc;
	/**
	 * Defaults to text, and share() puts it back to text after every attempt that gets past the
	 * install check.
	 */
	int shareFlag = SHARE_TEXT_FLAG;
	String text;
	/**
	 * Copied straight into req.scene and takes the SHARE_TO_* constants, whose values overlap the
	 * SHARE_*_FLAG constants, so the two sets must not be swapped.
	 */
	int scene = SHARE_TO_FRIEND_FLAG;
	GetDataCallBack callBack;

	/**
	 * Lazily creates the single instance and keeps only the first call's context, as its
	 * application context; context arguments on later calls are ignored.
	 */
	public static ShareContent getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new ShareContent();
			appContext = context.getApplicationContext();
		}
		return mInstance;
	}

	public ShareContent setScene(int scene) {
		this.scene = scene;
		return this;
	}

	/**
	 * Stores the callback in static AppConstants.mSendCallBack, not on this object; share() calls
	 * its failure() when the client is not installed.
	 */
	public ShareContent setSendCallBack(GetDataCallBack mCallBack) {
		AppConstants.mSendCallBack = mCallBack;
		return this;
	}

	public ShareContent setShareFlag(int shareFlag) {
		this.shareFlag = shareFlag;
		return this;
	}

	/**
	 * Forces the kind back to text, so setShareFlag(SHARE_WEB_FLAG).setText(t) ends up sending
	 * text; set the text first or the flag last.
	 */
	public ShareContent setText(String text) {
		this.text = text;
		this.shareFlag = SHARE_TEXT_FLAG;
		return this;
	}

	public ShareContent setUrl(String url) {
		this.url = url;
		return this;
	}

	public ShareContent setTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareContent setDesc(String desc) {
		this.desc = desc;
		return this;
	}

	/**
	 * Switches to image only while the kind is still text:
	 * setShareFlag(SHARE_WEB_FLAG).setBitmap(b) keeps a web share with b as its thumbnail, while
	 * setBitmap(b) alone gives an image share.
	 */
	public ShareContent setBitmap(Bitmap bp) {
		this.bp = bp;
		if (shareFlag == SHARE_TEXT_FLAG) {
			this.shareFlag = SHARE_IMG_FLAG;
		}
		return this;
	}

	public static final int SHARE_TO_FRIEND_FLAG = 0;
	public static final int SHARE_TO_TIMELINE_FLAG = 1;
	public static final int SHARE_TEXT_FLAG = 1;
	public static final int SHARE_IMG_FLAG = 2;
	public static final int SHARE_WEB_FLAG = 3;
	public static final int SHARE_VIDEO_FLAG = 4;

	public void share() {
		IWXAPI api = WXAPIFactory.createWXAPI(appContext, AppConstants.APP_ID);
		boolean isSucess = api.isWXAppInstalled();
		if (!isSucess) {
			if (AppConstants.mSendCallBack != null) {
				AppConstants.mSendCallBack.failure();
			}
			return;
		}
		// A flag outside the four cases matches nothing, so nothing is sent, but the reset below
		// still runs.
		switch (shareFlag) {
		case SHARE_TEXT_FLAG:
			shareText();
			break;
		case SHARE_IMG_FLAG:
			shareImage();
			break;
		case SHARE_WEB_FLAG:
			shareWeb();
			break;
		case SHARE_VIDEO_FLAG:
			shareVideo();
			break;
		}
		// The reset runs only after dispatch; the early return for a missing client leaves bp and
		// shareFlag set for a retry.
		bp = null;
		shareFlag = SHARE_TEXT_FLAG;
	}

	// 发送文本
	private void shareText() {
		IWXAPI api = WXAPIFactory.createWXAPI(appContext, AppConstants.APP_ID);
		WXTextObject wxtextObject = new WXTextObject();
		wxtextObject.text = text;
		WXMediaMessage wxMediaMessage = new WXMediaMessage();
		wxMediaMessage.mediaObject = wxtextObject;
		wxMediaMessage.description = text;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = Util.buildTransaction();
		req.message = wxMediaMessage;
		req.scene = scene;
		api.sendReq(req);
	}

	// 分享图片
	private void shareImage() {
		// With no bitmap this shows a short toast and sends nothing, and no callback is made.
		if (bp == null) {
			Toast.makeText(appContext, "bp is null", Toast.LENGTH_SHORT).show();
			return;
		}
		IWXAPI api = WXAPIFactory.createWXAPI(appContext, AppConstants.APP_ID);
		WXImageObject imageObject = new WXImageObject(bp);
		WXMediaMessage mediaMessage = new WXMediaMessage();
		mediaMessage.mediaObject = imageObject;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = Util.buildTransaction();
		req.message = mediaMessage;
		req.scene = scene;
		api.sendReq(req);

	}

	private void shareWeb() {
		IWXAPI api = WXAPIFactory.createWXAPI(appContext, AppConstants.APP_ID);
		WXWebpageObject webpageObject = new WXWebpageObject();
		webpageObject.webpageUrl = url;
		WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
		mediaMessage.title = title;
		mediaMessage.description = desc;
		// Util.bmpToByteArray recycles the bitmap it is given, so bp must not be drawn or reused
		// after this; share() clears it right after the send.
		if (bp != null) {
			mediaMessage.thumbData = Util.bmpToByteArray(bp);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = Util.buildTransaction();
		req.message = mediaMessage;
		req.scene = scene;
		api.sendReq(req);

	}

	private void shareVideo() {
		IWXAPI api = WXAPIFactory.createWXAPI(appContext, AppConstants.APP_ID);
		WXVideoObject videoObject = new WXVideoObject();
		videoObject.videoUrl = url;
		WXMediaMessage mediaMessage = new WXMediaMessage(videoObject);
		if (bp != null) {
			mediaMessage.thumbData = Util.bmpToByteArray(bp);
		}
		mediaMessage.title = title;
		mediaMessage.description = desc;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = Util.buildTransaction();
		req.message = mediaMessage;
		req.scene = scene;
		api.sendReq(req);
	}

}
