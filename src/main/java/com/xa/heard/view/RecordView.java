/*
 * Supplies a recorded file path and receives upload and save results.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.IdStringBean;

public interface RecordView extends AppView{
    String getVodPath();
    void upLoadVodSuccess(String resultId);
    void upLoadVodFail(String errMsg);
    void saveResSuccess(IdStringBean resultId);
    void saveResFail(String errMsg);
}
