/*
 * Builds a signed playback URL for a resource. The stored access token, a UTC timestamp from
 * TimeUtils and a nonce go into a map, which NetUtils.formatUrlMap formats and which is then
 * signed with HMAC-MD5 under a constant key. The same three values and the signature form the
 * query string after URLHelper.RES_PLAY_URL and the resource id.
 */
package com.xa.heard.model.manager;

import com.xa.heard.AApplication;
import com.xa.heard.model.http.URLHelper;
import com.xa.heard.utils.NetUtils;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SecurityUtils;
import com.xa.heard.utils.TimeUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class OSSGetManager {
    public static OSSGetManager initIntent() {
        return new OSSGetManager();
    }


    public String getResUrl(String resId) {
        // Any exception, including a malformed URL, is printed and turned into a null return, so
        // callers must handle null.
        try {
            String timeStamp = TimeUtils.Local2UTC();
            String nonce = SecurityUtils.getNonce();
            // With no stored token, the empty string is both signed and sent.
            String accessToken = (String) SPUtils.get(AApplication.getContext(), "accessToken", "");
            Map<String, String> m = new HashMap<>();
            m.put("timestamp", timeStamp);
            m.put("nonce", nonce);
            m.put("access_token", accessToken);

            String sigParams = SecurityUtils.getHmacMd5Str(NetUtils.formatUrlMap(m), "YOUR_HMAC_KEY");
            // For resId "42" this gives RES_PLAY_URL +
            // "/42?access_token=…&sig=…&timestamp=…&nonce=…", with the parameters in that order.
            URL playUrl = new URL(URLHelper.RES_PLAY_URL + "/" + resId + "?access_token=" + accessToken + "&sig=" + sigParams + "&timestamp=" + timeStamp + "&nonce=" + nonce);
            return playUrl.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
