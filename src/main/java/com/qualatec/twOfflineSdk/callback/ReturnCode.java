/*
 * Collects the integer codes the SDK passes to its callbacks, grouped by phase: order status
 * values, errors raised while paying, the final pay outcome, login, SDK initialisation and SDK
 * teardown. No two constants share a value, and each group keeps to its own range, so a receiver
 * can tell the phase from the number alone. Order status stays in small numbers plus -1. The class
 * holds only compile-time int constants, with no state or methods.
 */
package com.qualatec.twOfflineSdk.callback;

public class ReturnCode {
	// 订单状态码------------------------------------------------
	public static final int PAY_MSG_STATUS_REQUEST = 1; // 请求中
	/**
	 * Order status values skip 2 and jump from 5 to 11, so they are not a dense index and must be
	 * compared by name, not used as array positions.
	 */
	public static final int PAY_MSG_STATUS_SUCCESS = 3; // 支付成功
	public static final int PAY_MSG_STATUS_REFUNDING = 4;// 退款中
	public static final int PAY_MSG_STATUS_REFUND_SUCCESS = 5;// 退款成功
	public static final int PAY_MSG_STATUS_PAYFAILED = 11;// 支付失败
	/**
	 * The only negative code; it marks a failed status lookup rather than a state of the order
	 * itself.
	 */
	public static final int PAY_MSG_STATUS_QUERY_FAILED = -1;// 订单查询失败

	// 支付环节中回调返回码------------------------------------------------
	public static final int PAY_MSG_FAILURE = 1000;// 支付失败 PAYMSG为错误信息
	public static final int PAY_MSG_FAILURE_INVALIDGOOD = 1001;// 无效的商品信息
	public static final int PAY_MSG_FAILURE_NOPAYINFO = 1002;// 无支付信息
	public static final int PAY_MSG_FAILURE_NOPAYMETHOD = 1003;// 无可用的支付方式
	public static final int PAY_MSG_PAYSETTINGS_FAILURE = 1004; // 支付初始化信息出错，请重新初始化支付组件
	public static final int PAY_MSG_PAYSETTINGS_FAILURE_NOTINIT = 1005; // 没有初始化支付组件
	public static final int PAY_MSG_ALIPAY_CHECKSIGN_FAILURE = 1006;// 支付宝验签失败
	public static final int PAY_MSG_ALIPAY_FAILURE_SPNOTEXIST = 1007;// 支付宝商户中不存在该商户号
	public static final int PAY_MSG_ISREPEAT = 1008; // 重复订单
	public static final int PAY_MSG_BILL_NOORDER = 1009;// 计费组件无订单信息，请检查服务器可用性
	public static final int PAY_MSG_BILL_PAYCODE_ERR = 1010;// 支付码生成出错
	public static final int PAY_MSG_BILL_PAYCODE_NULL = 1011;// 支付码为空没有可支付数据
	public static final int PAY_MSG_BILL_INVALID_SIGN = 1012;// 无效的用户信息
	public static final int PAY_MSG_BILL_SMS_ERR = 1013;// 短信获取出错
	public static final int PAY_MSG_JSON_ERROR = 1014;// json数据报文出错
	public static final int PAY_MSG_FEEINFO_ERROR = 1015;// 计费点信息错误
	public static final int PAY_MSG_APPINFO_ERROR = 1016;// 应用信息错误
	public static final int PAY_MSG_APP_CHECKSIGN_ERROR = 1017;// 应用验证失败
	public static final int PAY_MSG_FEENAME_ERROR = 1018;// 计费点名称错误
	public static final int PAY_MSG_CHANELID_ERROR = 1019;// 渠道号不存在
	public static final int PAY_MSG_CTPAYINIT_ERROR = 1020;// 电信支付初始化失败
	public static final int PAY_MSG_SERVICE_CODE_ERROR = 1021;// 服务代码错误
	public static final int PAY_MSG_PARAM_ERROR = 1022;// 参数不全
	public static final int PAY_MSG_METHOD_TOO_FAST_ERROR = 1023;// 客户端短时间内请求次数超过限制
	public static final int PAY_MSG_SEND_MESSAGE_ERROR = 1024;// 发送短信错误,Message没有Returnvaule
	public static final int PAY_MSG_PURCHASE_INIT_ERROR = 1025;// 初始化支付参数错误，未成功调用init方法;
	public static final int PAY_MSG_TIME_OUT = 1026;//支付超时错误
	public static final int PAY_MSG_SIMCARD_ERROR = 1027;// SIM卡错误,没有获得IMSI
	public static final int PAY_MSG_NUMBERFORMAT_ERROR = 1028;// 数字转换异常
	public static final int PAY_MSG_CTCC_INVOKE_ERROR = 1029;// 反射异常
	public static final int PAY_MSG_UNCORRECT_BUILD_ERROR = 1030; // Android
																	// benchmark
																	// 不一致
	public static final int PAY_MSG_UNICOM_BROADBAND_INVOKE_ERROR = 1031;
	public static final int PAY_MSG_CUCC_INVOKE_ERROR = 1032; // 联通平台反射异常
	public static final int PAY_MSG_MM_INVOKE_ERROR = 1033; // MM平台反射异常
	public static final int PAY_MSG_ESURFING_INVOKE_ERROR = 1034;// 天翼反射异常
	public static final int PAY_MSG_MIGAME_INVOKE_ERROR = 1035;// 咪咕平台反射异常

	// 支付完毕回调返回码------------------------------------------------
	public static final int PAY_MSG_SUCCESS = 9999;// 支付成功 PAYMSG为返回信息
	public static final int PAY_MSG_CANCEL = 2000;// 取消支付

	// 登录或注册或忘记密码回调返回码------------------------------------------------
	public static final int LOGIN_MSG_SUCCESS = 3000;// 登录成功
	public static final int LOGIN_MSG_FAILURE = 3001;// 登录失败
	public static final int LOGIN_MSG_CANCEL = 3002;// 取消登录
	public static final int LOGIN_MSG_WAITING = 3003;// 正在登录...
	public static final int LOGIN_MSG_USERNAME_OR_PASSWARD_ERROR = 3004;// 用户名或密码错误
	public static final int LOGIN_MSG_INTERNET_ERROR = 3005;// 您的网络不可用,请连接网络
	public static final int LOGIN_MSG_GUEST = 3006;// 游客登录使用

	// 初始化SDK返回码------------------------------------------------
	public static final int INIT_MSG_SUCCESS = 4000; // 初始化成功
	public static final int INIT_MSG_FAILURE = 4001; // 初始化失败

	// 初始化SDK返回码 End------------------------------------------------

	// 销毁SDK返回码------------------------------------------------
	public static final int DESTORY_MSG_SUCCESS = 5000; // 销毁成功
	public static final int DESTORY_MSG_CANCEL = 5001; // 销毁取消

	// 销毁SDK返回码 End------------------------------------------------
}
