/*
 * Performs a blocking HTTP GET of url plus para and returns the trimmed UTF-8 body. Every failure,
 * whether a bad status or an exception, becomes null, so callers only need a null check.
 */
package bfb.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求, 须在后台线程调用
 */
public class HttpUtils {

	/**
	 * GET url + para, 返回应答的文字; 失败时返回 null
	 */
	public static String startGet(String url, String para) {
		HttpURLConnection connection = null;
		try {
			// The two parts are joined as given, with no separator or escaping added.
			connection = (HttpURLConnection) new URL(url + para).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Any status other than 200 returns null without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// Copies in 1 KB chunks until read reports end of stream with -1.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8").trim();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, including the early null returns.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
