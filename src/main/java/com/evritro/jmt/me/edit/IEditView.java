/*
 * Defines what EditUserPresent calls on the screen: one show method per request or local lookup,
 * each given the parsed result. Loading and error methods come from IBaseView.
 */
package com.evritro.jmt.me.edit;

import android.content.Context;

import com.evritro.jmt.base.IBaseView;
import com.evritro.jmt.entity.result.BaseResult;
import com.evritro.jmt.entity.result.JobResult;
import com.evritro.jmt.entity.result.UploadPortraitResult;
import com.evritro.jmt.entity.result.UserInfoResult;

public interface IEditView  extends IBaseView{

    void showUserEditView(UserInfoResult userInfoResult);

    /**
     * getJobData uses this context to open the bundled job_json asset.
     */
    Context getContext();

    void showUploadPortraitResult(UploadPortraitResult uploadPortraitResult);

    void showSetNickResult(BaseResult baseResult);

    void showSetSexResult(BaseResult baseResult);

    void showSetBirthResult(BaseResult baseResult);

    void showEducationInfo(String[] arr);

    void showJobData(JobResult jobResult);

    void showSetJobResult(BaseResult baseResult);

    void showSetEduResult(BaseResult baseResult);
}
