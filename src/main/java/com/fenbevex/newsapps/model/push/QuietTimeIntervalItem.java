/*
 * List entry holding a quiet-time interval as an array of two dates, start then end.
 */
package com.fenbevex.newsapps.model.push;

import java.util.Date;

public class QuietTimeIntervalItem implements PushItem {

  private Date[] interval;

  public QuietTimeIntervalItem(Date[] interval) {
    this.interval = interval;
  }

  public Date[] getInterval() {
    return interval;
  }

  /**
   * A null array makes each getter return the current time; otherwise the array must have at least
   * two elements or indexing throws.
   */
  public Date getStart() {
    return ((interval == null) ? new Date() : interval[0]);
  }

  public Date getEnd() {
    return ((interval == null) ? new Date() : interval[1]);
  }

}
