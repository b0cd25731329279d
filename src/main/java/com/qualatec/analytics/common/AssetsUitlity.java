package com.qualatec.analytics.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads the appid, base url and channel id from the encrypted asset tw-analytics.xml into
 * QualaTecConstants.
 */
public class AssetsUitlity {

	/**
	 * 读取tw-analytics.xml文件
	 * 
	 * @return 结果
	 */
	public boolean readAssetsXML(Context mContext) {
		// Reads the asset only while appid or preUrl is unset. Once both are set it returns true
		// without rereading; channelid is not checked.
		if (QualaTecConstants.appid == null || "".equals(QualaTecConstants.appid)
				|| QualaTecConstants.preUrl == null
				|| TextUtils.isEmpty(QualaTecConstants.preUrl)) {
			AssetManager am = mContext.getAssets();
			try {
				String result = "";
				String encoding = "UTF-8";
				InputStreamReader inputReader = new InputStreamReader(
						am.open("tw-analytics.xml"), encoding);
				BufferedReader bufReader = new BufferedReader(inputReader);
				String lineTXT = null;
				while ((lineTXT = bufReader.readLine()) != null) {
					// Lines are joined with no separator, so the encrypted text must not depend on
					// line breaks.
					result += lineTXT;
				}
				inputReader.close();
				bufReader.close();
				// A parse failure is logged inside readAssetsXML(InputStream) and returns false.
				return parserXMl(result);
			} catch (IOException e) {
				e.printStackTrace();
				CommonUtil.printLog("qualatec",
						"tw-analytics.xml \u6587\u4ef6\u4e0d\u5b58\u5728\u6216\u8005\u5df2\u88ab\u4fee\u6539");
			} catch (Exception e) {
				e.printStackTrace();
				CommonUtil.printLog("qualatec",
						"tw-analytics.xml \u6587\u4ef6 \u89e3\u5bc6\u5931\u8d25");
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 解析加密的xml
	 * 
	 * @param config
	 *            加密的xml
	 * @return 是否成功
	 * @throws Exception
	 */
	private boolean parserXMl(String config) 
			throws Exception {
		String desConfig = Des.decrypt(config);
		return readAssetsXML(new ByteArrayInputStream(desConfig.getBytes()));
	}

	/**
	 * 读取解密后tw-analytics.xml文件
	 * 
	 * @param is
	 *            文件流
	 * @return 结果
	 */
	private boolean readAssetsXML(InputStream is) {
		boolean flag = false;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// Entity expansion and external entities are turned off, so the decrypted config
			// cannot pull in outside content. A parser that lacks these features still goes ahead.
			factory.setExpandEntityReferences(false);
			try {
				// do not resolve external entities
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// the parser does not support these features
			}
			DocumentBuilder builder = factory.newDocumentBuilder();// 创建信息解析器
			Document document = builder.parse(is);
			Element root = document.getDocumentElement();
			parse(root);
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtil.printLog("qualatec",
					"tw-analytics.xml \u6587\u4ef6\u89e3\u6790\u51fa\u73b0\u5f02\u5e38");
		}
		return flag;
	}

	/**
	 * 解析xml
	 * 
	 * @param element
	 */
	private void parse(Element element) {

		NodeList nodelist = element.getChildNodes();
		int leng = nodelist.getLength();
		// Only direct children of the root are examined. A later
		// element with the same name overwrites the earlier value. The loop stops once all three
		// values are non-empty, counting values set before this call.
		for (int i = 0; i < leng; i++) {
			Node node = nodelist.item(i);
			String name = node.getNodeName();
			// 配置各个AppID
			if (name.equals("application")
					&& node.getNodeType() == Node.ELEMENT_NODE) {
				Node applicationid = node.getAttributes().getNamedItem(
						"applicationId");
				if (applicationid != null) {
					QualaTecConstants.appid = applicationid.getNodeValue();
				}
			}
			// 配置各个Url
			if (name.equals("url") && node.getNodeType() == Node.ELEMENT_NODE) {
				Node url = node.getAttributes().getNamedItem(
						"baseUrl");
				if (url != null) {
					QualaTecConstants.preUrl = url.getNodeValue();
				}
			}
			// 配置各个channels id
			if (name.equals("channels")
					&& node.getNodeType() == Node.ELEMENT_NODE) {
				Node channelsid = node.getAttributes().getNamedItem(
						"channelsId");
				if (channelsid != null) {
					QualaTecConstants.channelid = channelsid.getNodeValue();
				}
			}
			if (QualaTecConstants.preUrl != null
					&& !TextUtils.isEmpty(QualaTecConstants.preUrl)
					&& QualaTecConstants.appid != null
					&& !TextUtils.isEmpty(QualaTecConstants.appid)
					&& QualaTecConstants.channelid != null
					&& !TextUtils.isEmpty(QualaTecConstants.channelid)) {
				break;
			}
		}
	}
}
