package com.qualatec.analytics.objects;

import com.qualatec.analytics.common.CommonUtil;

/**
 * One analytics record; any int field left at -1 means that value was not set.
 */
public class PostObjEvent {

	public String eventid;
	public String time;
	public String endtime;
	public String activityid;
	// 道具编号
	public int propsid = -1;
	// 道具类型
	public int propstype = -1;
	// 道具数量
	public int propsnumber = -1;
	// 关卡编号
	public int levelid = -1;
	// 关卡状态
	public int levelstatus = -1;

	public PostObjEvent(String eventId, String moduleId, long login_millis) {
		this.eventid = eventId;
		this.time = CommonUtil.getTime(login_millis);
		this.activityid = moduleId;
	}

	public PostObjEvent(String eventId, String moduleId, long login_millis, long logout_millis) {
		this.eventid = eventId;
		this.activityid = moduleId;
		this.time = CommonUtil.getTime(login_millis);
		this.endtime = CommonUtil.getTime(logout_millis);
	}

	/**
	 * A null source leaves every String null and every int at -1.
	 */
	public PostObjEvent(PostObjEvent postObj) {
		if (null != postObj) {
			this.eventid = postObj.eventid;
			this.time = postObj.time;
			this.endtime = postObj.endtime;
			this.activityid = postObj.activityid;
			this.propsid = postObj.propsid;
			this.propstype = postObj.propstype;
			this.propsnumber = postObj.propsnumber;
			this.levelid = postObj.levelid;
			this.levelstatus = postObj.levelstatus;

		}
	}

	/**
	 * The explicit -1 resets repeat the field initializers, so they change nothing.
	 */
	public PostObjEvent(String eventid, String activityid) {
		this.propsid = -1;
		this.propstype = -1;
		this.propsnumber = -1;
		this.levelid = -1;
		this.levelstatus = -1;
		this.eventid = eventid;
		this.time = CommonUtil.getTime();
		this.activityid = activityid;

	}

	public PostObjEvent(String eventid, String activityid, int levelid, int levelstatus) {
		this.propsid = -1;
		this.propstype = -1;
		this.propsnumber = -1;
		this.levelid = -1;
		this.levelstatus = -1;

		this.eventid = eventid;
		this.activityid = activityid;
		this.time = CommonUtil.getTime();
		this.levelid = levelid;
		this.levelstatus = levelstatus;

	}

	/**
	 * Argument order is props id, level id, count; propstype and levelstatus stay -1.
	 */
	public PostObjEvent(String eventid, String activityid, int propsId, int levelId, int propsnumber) {
		this.propsid = -1;
		this.propstype = -1;
		this.propsnumber = -1;
		this.levelid = -1;
		this.levelstatus = -1;

		this.eventid = eventid;
		this.activityid = activityid;
		this.time = CommonUtil.getTime();
		this.levelid = levelId;
		this.propsnumber = propsnumber;
		this.propsid = propsId;
	}

	/**
	 * A level id of zero or below is dropped and stays -1, while the props values are copied as
	 * given.
	 */
	public PostObjEvent(String eventid, String activityid, int propsid, int levelid, int propsnumber, int propstype) {
		this.propsid = -1;
		this.propstype = -1;
		this.propsnumber = -1;
		this.levelid = -1;
		this.levelstatus = -1;

		this.eventid = eventid;
		this.activityid = activityid;
		this.time = CommonUtil.getTime();
		if (levelid > 0) {
			this.levelid = levelid;

		}
		this.propsnumber = propsnumber;
		this.propstype = propstype;
		this.propsid = propsid;

	}

	/**
	 * The start time is taken as an already formatted string, and the end time is the moment of
	 * construction.
	 */
	public PostObjEvent(String eventid, String activityid, String inittime, String endtime) {
		this.propsid = -1;
		this.propstype = -1;
		this.propsnumber = -1;
		this.levelid = -1;
		this.levelstatus = -1;

		this.eventid = eventid;
		this.time = inittime;
		this.activityid = activityid;
		this.endtime = CommonUtil.getTime();

	}
	 /**
	  * Only the four string fields count; prop and level numbers are ignored, so events differing
	  * only in those hash the same.
	  */
	 @Override
	  public int hashCode() {
	    final int prime = 31;
	    int result = 1;
	    result = prime * result
	        + ((eventid == null) ? 0 : eventid.hashCode());
	    result = prime * result + ((time == null) ? 0 : time.hashCode());
	    result = prime * result + ((endtime == null) ? 0 : endtime.hashCode());
	    result = prime * result + ((activityid == null) ? 0 : activityid.hashCode());
	    return result;
	  }
	 /**
	  * Compares the same four strings as hashCode, keeping the two consistent.
	  */
	 @Override
	  public boolean equals(Object obj) {
	    if (this == obj)
	      return true;
	    if (obj == null)
	      return false;
	    if (getClass() != obj.getClass())
	      return false;
	    PostObjEvent other = (PostObjEvent) obj;
	    if (activityid == null) {
	      if (other.activityid != null)
	        return false;
	    } else if (!activityid.equals(other.activityid))
	      return false;
	    if (eventid == null) {
	      if (other.eventid != null)
	        return false;
	    } else if (!eventid.equals(other.eventid))
	      return false;
	    if (time == null) {
	      if (other.time != null)
	        return false;
	    } else if (!time.equals(other.time))
	      return false;
	    if (endtime == null) {
	      if (other.endtime != null)
	        return false;
	    } else if (!endtime.equals(other.endtime))
	      return false;
	    return true;
	  }
}
