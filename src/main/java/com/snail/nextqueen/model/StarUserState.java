/*
 * Integer codes for a star user's upload and audit progress, from nothing uploaded through
 * checking to passed, plus several rejection cases.
 */
package com.snail.nextqueen.model;

public interface StarUserState {
    int STATUS_UNPASS_UNKNOWN           = 0;
    int STATUS_ALL_UN_UPLOAD            = 1;
    int STATUS_PIC_UN_UPLOAD            = 2;
    int STATUS_CHECKING                 = 3;
    // 个人信息审核未通过(包含图片信息未通过)
    int STATUS_UNPASS_PROFILE           = 4;

    int STATUS_PASSED                   = 5;
    int STATUS_ALL_UNPASS               = 6;
    // 个人信息审核通过了，但图片信息未通过
    int STATUS_PIC_UNPASS               = 7;
}
