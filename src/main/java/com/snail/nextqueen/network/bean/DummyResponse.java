/*
 * Response wrapper typed with Void, for replies that carry no typed payload.
 */
package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.network.bean.base.BaseResponse;

public class DummyResponse extends BaseResponse<Void> {}
