/*
 * Activity that receives WeChat callbacks and inherits all of its behavior from
 * WXCallbackActivity.
 */
package com.pellefen.red.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
