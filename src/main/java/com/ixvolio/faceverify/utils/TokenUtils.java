/*
 * Builds a one-time passcode from a secret key: AccountDb supplies a signer for that key,
 * PasscodeGenerator derives the code for the given seconds value, and any exception is logged and
 * yields an empty string.
 */
package com.ixvolio.faceverify.utils;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.faceverify.utils.google.AccountDb;
import com.ixvolio.faceverify.utils.google.DependencyInjector;
import com.ixvolio.faceverify.utils.google.PasscodeGenerator;

public class TokenUtils {
    public static String getToken(String secretKey,long seconds) {
        String code = "";
        try {
            AccountDb accountDb = DependencyInjector.getAccountDb();
            // 服務器秘鑰
            PasscodeGenerator.Signer signingOracle = accountDb.getSigningOracle(secretKey);
            PasscodeGenerator pcg = new PasscodeGenerator(signingOracle);
            // 生成動態驗證碼
            code = pcg.generateResponseCode(seconds);
        } catch (Exception e) {
            LogUtils.d(e.toString());
        }
        return code;
    }
}
