package cn.fenvatro.yqcx.mobile.epvuser.event;

/**
 * @ClassName:EventBusMsgBean
 * @Description:EventBus消息：message区分事件，obj携带数据（可为空）
 */
public class EventBusMsgBean {

    private String message;
    private Object obj;

    public EventBusMsgBean(String message) {
        this.message = message;
    }

    public EventBusMsgBean(String message, Object obj) {
        this.message = message;
        this.obj = obj;
    }

    public String getMessage() {
        return message;
    }

    public Object getObj() {
        return obj;
    }
}
