package bfb.config;

/**
 * 支付配置
 */
public class Config {
	/** 查询应用微信 app id 的地址, 由设置 bfb.select_url_wx (Java system property) 给出 */
	public static final String SELECT_URL_WX = System.getProperty("bfb.select_url_wx");
	/** 最近一次查到的微信 app id */
	public static String APP_ID;
}
