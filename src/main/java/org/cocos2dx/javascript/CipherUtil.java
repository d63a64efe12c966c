/*
 * Checks whether a Base64-encoded SHA256withRSA signature matches a UTF-8 string, using an RSA
 * public key held as Base64 X.509 data inside doCheck. getPublicKey and PUBLIC_KEY each hold a
 * fixed string; doCheck decodes its own inline key instead.
 */
package org.cocos2dx.javascript;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/// 支付整个签名验证

public class CipherUtil {
    /**
     * 获取公钥
     *
     * @return publicKey
     */
    public static String getPublicKey() {
        return "your public key";
    }

    private static final String TAG = "CipherUtil";

    /**
     * 签名算法
     */
    private static final String SIGN_ALGORITHMS = "SHA256WithRSA";

    private static final String PUBLIC_KEY = "your public key";

    /**
     * 使用内置的 RSA 公钥验证签名
     *
     * @param data 待验证的数据
     * @param sign Base64 编码的签名
     * @return 返回true时，签名验证成功
     */
    public static boolean doCheck(String data, String sign) {
        // TextUtils.isEmpty treats null as empty, so null or empty data or sign returns false
        // before any key work.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(sign)){
            Log.e(TAG, "data is error");
            return false;
        }

        // Stays false unless verify returns true, so every caught exception below also ends in
        // false.
        boolean checkPass = false;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The inline key is decoded and parsed on every call; no key object is kept between
            // checks.
            byte[] encodedKey = Base64.decode("MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAgJq1QvcQYT1SYquZxV37VN/aCBASEAK9oiLVZEx4ZiISgM6fvHYiOd9OvbIkps+awQCYf+cpNQ1UrvJTOBewPVijpZti14wBq6PLqv7MVxHKvQ/PClBJVEpsQcGmRSBG8QgPYp0pP96l6QZgx6vk2kJrJWWJs1HzC5hFVUFZEekQvG4LMoA7PX/TjOu2dMUZuMYJclG7lY2g695Pfrn5UyEjjdNnRzrKqMggsAkMv9iY+0E6BXhXKie1wei589Ue1LSTC2cUzNHiBPDOisK/EQ3R2QSuqgWQV+J8CovEWH08ZVXoTvHnzvUBkheC6VGIbnhvkNyDreyCz4mZCIs0XxHyczW15UPODzJkXJuGNsE7hQRTCADU6/Rg/tQpuO2f+bqGH/RkW28w7RZYxfzpjh/abkmlGfkoIXSO6SBKa8Qe2/2eHfDT231DQEd3PuuaLqIvrfTZgwZ0sUf6nvnHo3EjtWhZS/BgMjTrYyjGKxrAuVvNReRgTf1OsK4/22azAgMBAAE=",
                    Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initVerify(pubKey);
            // The signer must have signed the same UTF-8 bytes, or verification fails.
            signature.update(data.getBytes("utf-8"));

            // sign must be standard Base64; Base64.decode throws IllegalArgumentException on
            // malformed input, which is not among the caught types and so leaves doCheck.
            if (signature.verify(Base64.decode(sign, Base64.DEFAULT))){
                checkPass = true;
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "doCheck NoSuchAlgorithmException" + e);
        } catch (InvalidKeySpecException e) {
            Log.e(TAG, "doCheck InvalidKeySpecException" + e);
        } catch (InvalidKeyException e) {
            Log.e(TAG, "doCheck InvalidKeyException" + e);
        } catch (SignatureException e) {
            Log.e(TAG, "doCheck SignatureException" + e);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "doCheck UnsupportedEncodingException" + e);
        }
        return checkPass;
    }
}
