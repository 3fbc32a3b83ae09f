package com.xa.heard.model.manager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.xa.heard.AApplication;
import com.xa.heard.model.bean.OSSSSTBean;

import java.io.File;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * The upload step of the avatar, organisation icon and logo, and voice recording jobs.
 */
public class OSSUploadManager {
    public static OSSUploadManager initIntent() {
        return new OSSUploadManager();
    }

    /**
     * Puts the local file into the bucket with the temporary credentials from OSSTokenManager
     * (a blocking put: subscribe on an io thread) and emits the object's address, the bucket's
     * access domain followed by the object key, which is the file's name.
     */
    public Observable<String> upload(final String bucketName, final String endPoint, final String domain, final String path) {
        return OSSTokenManager.initIntent().getOssToken().map(new Func1<OSSSSTBean, String>() {
            @Override
            public String call(OSSSSTBean sts) {
                OSS oss = new OSSClient(AApplication.getContext(), endPoint, new OSSStsTokenCredentialProvider(
                        sts.getAccess_key_id(), sts.getAccess_key_secret(), sts.getSecurity_token()));
                String objectKey = new File(path).getName();
                try {
                    oss.putObject(new PutObjectRequest(bucketName, objectKey, path));
                } catch (ClientException | ServiceException e) {
                    throw Exceptions.propagate(e);
                }
                return domain + objectKey;
            }
        });
    }
}
