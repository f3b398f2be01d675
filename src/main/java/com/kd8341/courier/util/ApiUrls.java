/*
 * Central table of server endpoint URLs, each a static String joined to baseUrl when the class is
 * first initialized. Because the joins run once during static initialization, reassigning baseUrl
 * afterwards leaves every derived URL unchanged. Paths holding {id} are templates; callers must
 * replace the placeholder with the real id before sending. depositUrl ends with the access-token
 * query key, so the token is appended directly to it. The fields are not final, so any code can
 * reassign a single endpoint.
 */
package com.kd8341.courier.util;

public class ApiUrls {

	/**
	 * Every other URL is this prefix plus a path, so it must end with a slash, as here, to keep
	 * the joins valid.
	 */
	public static String baseUrl = "https://server.example/courier/";

	/**
	 * 充值页面
	 */
	public static String depositUrl = baseUrl + "pages/deposit?access-token=";

	/**
	 * 获取手机验证码
	 */
	public static String authCodesUrl = baseUrl + "auth-codes";
	
	/**
	 * 获取语音验证码
	 */
	public static String authCodesVoiceUrl = baseUrl + "auth-codes/voice";

	/**
	 * C端用户登录
	 */
	public static String loginUrl = baseUrl + "accounts/login";

	/**
	 * C端用户登出
	 */
	public static String logoutUrl = baseUrl + "accounts/logout";

	/**
	 * 申请加入（注册）
	 */
	public static String applyUrl = baseUrl + "users/apply";

	/**
	 * 用户当前位置上传
	 */
	public static String userLocationUrl = baseUrl + "user/location";

	/**
	 * 寄件
	 */
	public static String ordersUrl = baseUrl + "orders";

	/**
	 * 附近订单
	 */
	public static String nearOrdersUrl = baseUrl + "orders/near";

	/**
	 * 查询订单
	 */
	public static String orderUrl = baseUrl + "orders/{id}";

	/**
	 * 接单
	 */
	public static String orderReceiveUrl = baseUrl + "orders/{id}/receive";

	/**
	 * 完善个人资料
	 */
	public static String userInfoUrl = baseUrl + "users/{id}/info";

	/**
	 * 日常订单送达
	 */
	public static String orderShipUrl = baseUrl + "orders/{id}/ship";

	/**
	 * 急单送达
	 */
	public static String orderDeliveryUrl = baseUrl + "orders/{id}/delivery";

	/**
	 * 未读消息数量
	 */
	public static String messagesCountUrl = baseUrl + "messages/count";

	/**
	 * 获取消息列表
	 */
	public static String messagesUrl = baseUrl + "messages";

	/**
	 * 未读公告数量
	 */
	public static String announcementsCountUrl = baseUrl + "announcements/count";

	/**
	 * 获取公告列表
	 */
	public static String announcementsUrl = baseUrl + "announcements";

	/**
	 * 创建售后
	 */
	public static String orderAftersaleUrl = baseUrl + "orders/{id}/aftersale";

	/**
	 * 售后通过
	 */
	public static String aftersalePassUrl = baseUrl + "aftersales/{id}/pass";

	/**
	 * 售后拒绝
	 */
	public static String aftersaleRefuseUrl = baseUrl + "aftersales/{id}/refuse";

	/**
	 * 查询充值累积
	 */
	public static String chargesUrl = baseUrl + "charges";

	/**
	 * 充值支付
	 */
	public static String chargePayUrl = baseUrl + "charges/{id}/pay";

	/**
	 * 余额交易明细
	 */
	public static String tradingRecordsUrl = baseUrl + "trading-records";

	/**
	 * 增加银行账户
	 */
	public static String banksUrl = baseUrl + "banks";

	/**
	 * 删除账号
	 */
	public static String bankUrl = baseUrl + "banks/{id}";

	/**
	 * 银行列表
	 */
	public static String bankListUrl = baseUrl + "banks/bank-list";

	/**
	 * 提现
	 */
	public static String extractsUrl = baseUrl + "extracts";

	/**
	 * 相对用户，获取分享奖励
	 */
	public static String shareMoneyUrl = baseUrl + "user/share-money";

	/**
	 * 相对用户，分享
	 */
	public static String shareUrlUrl = baseUrl + "user/share-url";

	/**
	 * 每月奖励
	 */
	public static String awardUrl = baseUrl + "award";

}
