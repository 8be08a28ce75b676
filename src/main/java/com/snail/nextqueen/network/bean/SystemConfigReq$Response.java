package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.model.SystemConfigModel;
import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Data parses directly into SystemConfigModel, without a wrapper Data class.
 */
public class SystemConfigReq$Response extends BaseResponse<SystemConfigModel> {
}
