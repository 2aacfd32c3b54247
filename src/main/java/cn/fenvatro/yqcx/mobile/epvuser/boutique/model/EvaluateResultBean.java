package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

import cn.fenvatro.yqcx.mobile.epvuser.retrofit.BaseResponse;

/**
 * @ClassName:EvaluateResultBean
 * @Description:提交评价的返回结果（code、msg）
 */
public class EvaluateResultBean extends BaseResponse {

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
