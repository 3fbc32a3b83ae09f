/*
 * Backs the organization-info screen: it loads organization details and the user's profile,
 * activates the account, exchanges coin and leaves an organization. Each of these is one OrgApi
 * request run on the io scheduler, with callbacks on the main thread. Methods that read the user
 * id from preferences report a failure without any request when it is missing or 0. Organization
 * details are not passed to the view but kept in mOrgInfoBean; both getOrgDetail overloads clear
 * it before requesting, and the view reads it through getmOrgInfoBean after a success callback.
 * quitOrg also reads the local user table and, on success, removes the organization there and
 * changes the stored current org id.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.j256.ormlite.dao.ForeignCollection;
import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.OrgInfoBean;
import com.xa.heard.model.bean.User;
import com.xa.heard.model.bean.databasebean.OrgsBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.OrgApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.view.OrgInfoView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrgInfoPresenter extends APresenter<OrgApi, OrgInfoView> {

    /**
     * Holds the last organization detail received. It is null from the start of a detail request
     * until that request succeeds, and stays null if the request fails.
     */
    private OrgInfoBean mOrgInfoBean;

    public static OrgInfoPresenter newInstance(@NonNull OrgInfoView view) {
        OrgInfoPresenter mPresenter = new OrgInfoPresenter();
        mPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL)
                .create(OrgApi.class);
        mPresenter.mView = view;
        return mPresenter;
    }

    public OrgInfoBean getmOrgInfoBean() {
        return mOrgInfoBean;
    }

    public void setmOrgInfoBean(OrgInfoBean mOrgInfoBean) {
        this.mOrgInfoBean = mOrgInfoBean;
    }

    /**
     * The result is available through getmOrgInfoBean once the request finishes; getDetailSuccess
     * (with no user) tells the view it is there.
     */
    public void getOrgDetail() {
        // Cleared first so that no earlier organization's details can be read while this request
        // runs, after it fails, or when the id checks below stop it.
        mOrgInfoBean = null;
        Long userid = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userid == null || userid == 0) {
            mView.getDetailFail(mContext.getString(R.string.user_error));
        } else {
            // The org id comes from SPUtils.getOrgId; null or 0 ends in org_error without a
            // request.
            Long orgId = SPUtils.getOrgId(mContext);
            if (orgId == null || orgId == 0) {
                mView.getDetailFail(mContext.getString(R.string.org_error));
            } else {
                mView.showLoadView();
                mSubscription = mModel.getOrgDetail(orgId)
                        .flatMap(new ResultParse<OrgInfoBean>())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new AObserver<OrgInfoBean>() {
                            @Override
                            public void onFail(String msg) {
                                mView.hideLoadView();
                                mView.getDetailFail(msg);
                            }

                            @Override
                            public void onCompleted() {
                                mView.hideLoadView();
                            }

                            @Override
                            public void onNext(OrgInfoBean orgInfoBean) {
                                // A null body leaves mOrgInfoBean null and sends no success
                                // callback; only the loading view is hidden, in onCompleted.
                                if (orgInfoBean != null) {
                                    mOrgInfoBean = orgInfoBean;
                                    mView.getDetailSuccess(null);
                                }
                            }
                        });
            }
        }
    }

    //获取用户信息
    public void getUserInfo() {
        Long userid = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userid == null || userid == 0) {
            mView.getDetailFail(mContext.getString(R.string.user_error));
        } else {
            mView.showLoadView();
            // intValue keeps the low 32 bits of the id, so an id above Integer.MAX_VALUE is sent
            // negative: 2147483648 becomes -2147483648.
            mSubscription = mModel.getUserInfo(userid.intValue())
                    .flatMap(new ResultParse<User>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new AObserver<User>() {
                        @Override
                        public void onFail(String msg) {
                            mView.hideLoadView();
                            mView.getDetailFail(msg);
                        }

                        @Override
                        public void onCompleted() {
                            mView.hideLoadView();
                        }

                        @Override
                        public void onNext(User orgInfoBean) {
                            // Here getDetailSuccess carries the User, while getOrgDetail calls the
                            // same method with null.
                            mView.getDetailSuccess(orgInfoBean);
                        }
                    });
        }
    }

    //激活账户
    public void activeAcount(String recoveryCode) {
        final Long userid = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userid == null || userid == 0) {
            mView.activeFail(mContext.getString(R.string.user_error));
        } else {
            mView.showLoadView();
            // recoveryCode is passed through unchanged. The String reply is ignored, and only
            // activewSuccess is called.
            mSubscription = mModel.activeAcount(userid.intValue(), recoveryCode)
                    .flatMap(new ResultParse<String>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new AObserver<String>() {
                        @Override
                        public void onFail(String msg) {
                            mView.hideLoadView();
                            mView.activeFail(msg);
                        }

                        @Override
                        public void onCompleted() {
                            mView.hideLoadView();
                        }

                        @Override
                        public void onNext(String orgInfoBean) {
                            mView.activewSuccess();
                        }
                    });
        }
    }

    //兑换积分
    public void exchangeCoin(int coin) {
        // Coin exchange reports through the exitOrg callbacks, both for the missing-user check and
        // for the request result.
        final Long userid = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userid == null || userid == 0) {
            mView.exitOrgFail(mContext.getString(R.string.user_error));
        } else {
            mView.showLoadView();
            // coin is sent as given, with no range check in this method.
            mSubscription = mModel.exchangeCoin(userid.intValue(), coin)
                    .flatMap(new ResultParse<String>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new AObserver<String>() {
                        @Override
                        public void onFail(String msg) {
                            mView.hideLoadView();
                            mView.exitOrgFail(msg);
                        }

                        @Override
                        public void onCompleted() {
                            mView.hideLoadView();
                        }

                        @Override
                        public void onNext(String orgInfoBean) {
                            mView.exitOrgSuccess();
                        }
                    });
        }
    }

    /**
     * Unlike the no-argument overload, this one does not check orgId or read the user id, and it
     * reports through exitOrgSuccess and exitOrgFail. With no null check, a null body also leaves
     * mOrgInfoBean null before exitOrgSuccess is called.
     */
    public void getOrgDetail(Long orgId) {
        mOrgInfoBean = null;
        mView.showLoadView();
        mSubscription = mModel.getOrgDetail(orgId)
                .flatMap(new ResultParse<OrgInfoBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<OrgInfoBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.exitOrgFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(OrgInfoBean orgInfoBean) {
                        mOrgInfoBean = orgInfoBean;
                        mView.exitOrgSuccess();
                    }
                });
    }

    /**
     * The organization to leave is the current one in the user's local organization list. getById
     * is dereferenced directly, so a local row for the stored user must exist.
     */
    public void quitOrg() {
        final Long userid = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userid == null || userid == 0) {
            mView.exitOrgFail(getString(R.string.user_error));
        } else {
            // Starts at 0 so that when no entry matches, the check below sends org_error.
            Long orgId = 0L;
            UserDBUtils dbUtils = new UserDBUtils(mContext);
            // When the list is null only a log line is written; the view gets no callback and the
            // loading view is never shown.
            if (dbUtils.getById(userid).getOrglist() == null) {
                Log.i("OrgInfoPresenter", "quitOrg: 没有机构信息");
            } else {
                final java.util.List<OrgsBean> temp = dbUtils.getById(userid).getOrglist();
                // Only the current organization is taken. Without it orgId stays 0, which ends in
                // org_error without a request.
                for (int i = 0; i < temp.size(); i++) {
                    // Long.equals compares values, so ids match even as different boxed objects,
                    // and a null stored current id matches no entry.
                    if (temp.get(i).getOrg_id().equals(SPUtils.getOrgId(mContext))) {
                        orgId = temp.get(i).getOrg_id();
                    }
                }
                if (orgId == null || orgId == 0) {
                    mView.exitOrgFail(getString(R.string.org_error));
                } else {
                    mView.showLoadView();
                    // The user id is sent as a decimal string.
                    mSubscription = mModel.orgQuit(orgId, userid + "")
                            .flatMap(new ResultParse<String>())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new AObserver<String>() {
                                @Override
                                public void onFail(String errMsg) {
                                    mView.hideLoadView();
                                    mView.exitOrgFail(errMsg);
                                }

                                @Override
                                public void onCompleted() {
                                    mView.hideLoadView();
                                }

                                @Override
                                public void onNext(String s) {
                                    // temp is the list read before the request. With one
                                    // organization or fewer, nothing is left to switch to, so
                                    // local data is left as it is and the view is sent to join
                                    // another organization.
                                    if (temp.size() > 1) {
                                        UserDBUtils dbUtils = new UserDBUtils(mContext);
                                        PortraitBean portraitBean = dbUtils.getById(userid);
                                        // The loop walks a copy so that removing from getOrgs()
                                        // does not disturb the iteration, and every entry with the
                                        // current id is removed. For example, orgs 5 and 9 with 9
                                        // current leave only 5.
                                        for (OrgsBean org : new java.util.ArrayList<>(portraitBean.getOrgs())) {
                                            if (org.getOrg_id().equals(SPUtils.getOrgId(mContext))) {
                                                portraitBean.getOrgs().remove(org);
                                            }
                                        }
                                        // The reduced list is saved before the first remaining
                                        // entry becomes the current id, so get(0) needs getOrgs()
                                        // to still hold an entry. In the example above, 5 becomes
                                        // current.
                                        dbUtils.update(portraitBean);
                                        // The first remaining organisation becomes current, as the main screen chooses.
                                        SPUtils.put(mContext, "orgId", portraitBean.getOrgs().get(0).getOrg_id());
                                        mView.exitOrgSuccess();
                                    } else {
                                        mView.toJoinOrg();
                                    }
                                }
                            });
                }
            }
        }
    }
}
