/*
 * Serializable carrier for upgrade information: version data, download details, a localized title
 * and message as MultiLang, and several count and interval settings. It has no logic, and readers
 * use the public fields directly.
 */
package com.quameza.security.http.dto;

import java.io.Serializable;

public class UpgradeDTO implements Serializable {

    public String version; //最新的版本号
    public int version_code; //当前主要是版本号
    public MultiLang message; //更新内容
    public String download_url;
    public String file_md5;
    public String file_size;
    public String gp_link;

    public MultiLang title;//标题
    public int activity_day_max_times;//每天提示几次
    public String activity_message;//相关文案
    public String activity_title;//相关文案
    public int activity_current_version_max_times;//相同版本提示次数
    public int service_notic_time;//service 提示更新的时间周期
    public int service_request_time;

    public boolean cancel_update;//可以取消更新
    public String segment_id;

    public String version_name;//最新版本名字
    public int notic_day_max_time;
    public int notify_times_day_max;//通知消息发送的数量

}
