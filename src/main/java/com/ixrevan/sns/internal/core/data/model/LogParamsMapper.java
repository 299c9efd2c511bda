/*
 * Flattens a LogParams into string pairs under eight fixed keys, in the order written. It returns
 * what CommonExtensions.filterNotNullValues gives for those pairs.
 */
package com.ixrevan.sns.internal.core.data.model;

import Xc.I_2;

import com.ixrevan.sns.internal.core.common.CommonExtensions;

import java.util.Map;

public final class LogParamsMapper {
    public static final Map<String, String> toMap(LogParams logParams) {
        Wc.m_2[] pairs = new Wc.m_2[8];
        // Each getter's value is passed on unchanged, null included; filtering happens only in the
        // final filterNotNullValues call.
        pairs[0] = new Wc.m_2("errorType", logParams.getErrorType());
        pairs[1] = new Wc.m_2("location", logParams.getLocation());
        pairs[2] = new Wc.m_2("externalUserId", logParams.getExternalUserId());
        pairs[3] = new Wc.m_2("fileName", logParams.getFileName());
        pairs[4] = new Wc.m_2("applicantId", logParams.getApplicantId());
        pairs[5] = new Wc.m_2("message", logParams.getMessage());
        pairs[6] = new Wc.m_2("kind", logParams.getKind());
        pairs[7] = new Wc.m_2("stacktrace", logParams.getStacktrace());
        return CommonExtensions.filterNotNullValues(I_2.A(pairs));
    }
}
