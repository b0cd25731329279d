/*
 * Loads the payment configuration when the service starts, chooses between a signed copy saved in
 * app storage and the copy bundled in assets, and publishes the choice to PaySettings. It then
 * uploads stored pay records and fetches a fresh signed configuration from the server.
 * Configuration text is either "content-signature", where content is DES-encrypted XML checked
 * against the RSA public key, or bare DES ciphertext. The parserXMl, readAssetsXML and parse
 * overloads decrypt it and walk the DOM into a TwPayConfig, filling instance fields such as
 * channelsId, mmAppId, xmAppKey, onlinePayAppId and txParamBean along the way. twOfflineSetting
 * must be assigned before initConfig, and initConfig before doInit, which reads those fields and
 * then starts the optional ad, social and per-channel billing SDKs.
 */
package com.qualatec.securitypay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.qualatec.securitypay.bean.Paygoods;
import com.qualatec.securitypay.bean.Paytype;
import com.qualatec.securitypay.bean.TwPayConfig;
import com.qualatec.securitypay.bean.TxParamBean;
import com.qualatec.securitypay.callback.IUpdateCallback;
import com.qualatec.securitypay.callback.TwOnlinecallBack;
import com.qualatec.securitypay.cmpay.CMPayer;
import com.qualatec.analytics.common.Des;
import com.qualatec.securitypay.common.DeviceUtil;
import com.qualatec.securitypay.common.FileControl;
import com.qualatec.securitypay.common.HttpAsyncTask;
import com.qualatec.securitypay.common.ICCID;
import com.qualatec.securitypay.common.MobileUtil;
import com.qualatec.securitypay.common.TwCallback;
import com.qualatec.securitypay.common.TwPaySetting;
import com.qualatec.securitypay.ctpay.CTPayer;
import com.qualatec.securitypay.mmpay.MMPayer;
import com.qualatec.securitypay.record.PayResultHelper;
import com.qualatec.securitypay.uc.UcManager;
import com.qualatec.securitypay.ui.TwSplashActivity;
import com.qualatec.securitypay.update.UpdateManager;
import com.qualatec.securitypay.util.Rsa;
import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.InitResultBean;
import com.qualatec.twOfflineSdk.bean.TwOfflineSettingBean;
import com.qualatec.twOfflineSdk.callback.ReturnCode;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.tw.OnLinePaySdk.TwOnlineSDK;
import com.tw.OnLinePaySdk.callback.ChannelSpecialCallback;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InitPayService extends Service {
    private static final String TAG = "InitPayService";
    /** RSA公钥 **/
    public static String CONFIG_PUBLICKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC85Jwi+kieRFMioDig3UihihCaJYdVi6gQxQMBIoYA87CMGJuNzZXL76x38eFN+iHz1GrbwLNEJP/v4634/pXfcGMQ1mC2WxL1N0qL1Ipxk1NUIwY6EFVGA2Q5Qvk6HFza0R3WmEhhT6+wgA63gpGqesY7DNCi83iPlERNoyCh4QIDAQAB";
    /**
     * PaySettings singleton captured in initConfig; the chosen config, carrier data and the init
     * and sync flags are all written into it.
     */
    private PaySettings pSettings;
    /**
     * Parsed from assets/twpay.xml on every initConfig run; it is both the fallback config and the
     * reference the stored copy is compared against.
     */
    private TwPayConfig twPayConfigAssets;
    /**
     * Parsed from the stored twConfig.xml, and only built when that file exists and passes
     * isSignedConfig.
     */
    private TwPayConfig twPayConfigData;
    private static InitPayService instance;
    /**
     * Set to the application context in onCreate, or to whatever setContext passes; asset, file
     * and device lookups all go through it, so it must be non-null before initConfig runs.
     */
    private Context mContext;
    /**
     * Used by doMMinit and, when doInit gets no splash activity, by doLoadAdTable, so
     * setMainActivity must be called before those paths run.
     */
    private Activity mainActivity;
    /**
     * Filled only by the full parse, and only while the paytype being read has id 100001, from its
     * appId attribute or appId property; it stays null otherwise, which makes doMMinit do nothing.
     */
    private String mmAppId = null;

    /**
     * Filled only from an appId property (not the attribute) of a paytype whose id is 100008;
     * xmAppKey below follows the same rule with appKey.
     */
    private String xmAppId = null;
    private String xmAppKey = null;
    private String mmAppKey = null;
    /**
     * Id of the paytype element that parse is currently reading; the appId and appKey branches
     * compare it to decide which per-channel fields to fill. A paytype without an id attribute
     * leaves the previous paytype's id in place.
     */
    private String paytype = null;
    /**
     * Overwritten by each run of parse(Element, TwPayConfig), so it holds the channels id of the
     * last config parsed: assets first, then a stored file, then any later server reply.
     */
    private String channelsId = null;

    /**
     * Set from an "appid" property (lower case, unlike "appId") and preferred over the assets
     * application id when the online SDK is started in doNextInit.
     */
    private String onlinePayAppId = null;



    /**
     * doInit and doLoadAdTable read the channel id through this getter; it is null until a parsed
     * config has a channels element with a channelsId attribute.
     */
    public String getChannelsId() {
        return channelsId;
    }

    public void setChannelsId(String channelsId) {
        this.channelsId = channelsId;
    }

    public TxParamBean getTxParamBean() {
        return txParamBean;
    }

    public void setTxParamBean(TxParamBean txParamBean) {
        this.txParamBean = txParamBean;
    }

    /**
     * Replaced with an empty bean in initConfig before the assets parse; the property loop writes
     * into this one bean for every paytype, so when several paytypes carry the same property the
     * last one read wins.
     */
    private TxParamBean txParamBean;

    /**
     * Records sent by the latest upload in syncConfig; processSyncPayRecordResult marks exactly
     * these as synced on success and then empties the map.
     */
    private HashMap<String,JSONObject> records = new HashMap<String, JSONObject>();

    @Override
    public IBinder onBind(Intent intent) {
	return null;
    }

    @Override
    public void onCreate() {
	// Captured before any start command, so initConfig can read assets and files through the
	// application context.
	this.mContext = getApplicationContext();
	super.onCreate();
    }

    /**
     * An object built by getInstance never receives onCreate, so its mContext stays null until a
     * context is supplied here.
     */
    public void setContext(Context activity) {
	this.mContext = activity;
    }

    @Override
    public void onDestroy() {

	super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
	// Each start command reruns initConfig, which reparses assets, rebuilds txParamBean and starts
	// a new sync.
	super.onStart(intent, startId);
	initConfig();
    }

    public Activity getMainActivity() {
	return mainActivity;
    }

    public void setMainActivity(Activity mainActivity) {
	this.mainActivity = mainActivity;
    }

    /**
     * Checks, locks on the class, then checks again, so concurrent first callers create only one
     * object.
     */
    public static InitPayService getInstance() {
	if (instance == null) {
	    synchronized (InitPayService.class) {
		if (instance == null) {
		    instance = new InitPayService();
		}
	    }
	}
	return instance;
    }

    /**
     * Runs the whole startup sequence: parse assets, set TwPaySetting header values, choose stored
     * or assets config, read carrier data, record an init entry, then start both network syncs.
     * twOfflineSetting and mContext must already be set, because both are used before any null
     * check.
     */
    public void initConfig() {
	System.out.println("initConfig");
	this.pSettings = PaySettings.getInstance();

	// Fresh objects on every run, so values from an earlier parse do not carry over; readAssetsXML
	// fills both through parse.
	twPayConfigAssets = new TwPayConfig();
	txParamBean = new TxParamBean();
	readAssetsXML();

    //配置基础传输通道加密所需要的参数
	TwPaySetting.appId = Long.parseLong(twPayConfigAssets.getApplicationId());
	TwPaySetting.appKey = twOfflineSetting.getAppKey();
	TwPaySetting.channelId = Long.parseLong(twOfflineSetting.getChannelId());
	TwPaySetting.sdkVersion = twOfflineSetting.getSdkVersion();
	// Called after all four TwPaySetting values are assigned, since the header is built from them.
	TwPaySetting.setHead();
	// 为了更快的加载速度  app中assert一个备份  初始化时需要判断下  是用外部的  还是用assert的
	String twConfigData = "";
	// Stored in the static FileControl.state because processSettingMessageResult later reads it to
	// decide whether the server's config may be written to disk.
	FileControl.state = FileControl.fileSystemState(mContext);
	// Case 1 has no break, so after loading the stored file it falls into default. Any state other
	// than 1 or 2 goes straight to default with an empty string and so uses the assets config.
	// State 2 only shows a toast: no config is set and no sync starts.
	switch (FileControl.state) {
	case 1:// 可以写
	    String dataFilePath = mContext.getFilesDir().getPath() + "/twConfig.xml";
	    twConfigData = FileControl.readFile(dataFilePath);
	    // A stored file that is missing, has no dash or fails verification is treated as empty, so
	    // the assets copy is used.
	    if (!isSignedConfig(twConfigData)) {
		twConfigData = "";
	    }
	default:
	    // 如果加载下来的文件是空的就将assets的配置文件设置到设置文件中
	    if ("".equals(twConfigData)) {
		this.pSettings.setTwPayConfig(twPayConfigAssets);
	    } else {
		// 否则判断TwPayConfig
		twPayConfigData = new TwPayConfig();
		parserXMl(twConfigData, twPayConfigData);
		// The assets config replaces the stored one when the stored channel id differs, otherwise
		// when its version code differs, otherwise when its version time is earlier. A null stored
		// value skips that test. Example: same channel, stored versionCode 3 and assets
		// versionCode 4 means assets wins. Only if no test fires is the stored copy kept.
		if (twPayConfigData.getChannelsId() != null
			&& !twPayConfigData.getChannelsId().equals(twPayConfigAssets.getChannelsId())) {
		    this.pSettings.setTwPayConfig(twPayConfigAssets);
		} else if (twPayConfigData.getVersionCode() != null
			&& !twPayConfigData.getVersionCode().equals(twPayConfigAssets.getVersionCode())) {
		    this.pSettings.setTwPayConfig(twPayConfigAssets);
		} else if (twPayConfigData.getVersionTime() != null && twPayConfigAssets.getVersionTime() != null
			&& twPayConfigData.getVersionTime().compareTo(twPayConfigAssets.getVersionTime()) < 0) {
		    this.pSettings.setTwPayConfig(twPayConfigAssets);
		} else {
		    this.pSettings.setTwPayConfig(twPayConfigData);
		}
	    }
	    // Carrier data must be in pSettings before syncConfig, because the upload payload reads
	    // iccid, province and operators from it.
	    getProvinceAndOperators();
	    // The init flag is set before either network request starts, so it does not mean the sync
	    // has finished.
	    this.pSettings.setEndInit(true);
	    addPayRecord();
	    syncConfig();
	    break;
	case 2:// 存储设备异常
	    Toast.makeText(mContext, "存储设备异常", Toast.LENGTH_SHORT).show();
	    break;
	}

    }

    /**
     * Returns true only when the text contains "-" and the part before the first dash verifies
     * against the part after it with CONFIG_PUBLICKEY. Example: "abc-xyz" checks content "abc"
     * with signature "xyz". Null input, no dash, or any exception from Rsa gives false.
     */
    private boolean isSignedConfig(String config) {
	if (config == null) {
	    return false;
	}
	int index = config.indexOf("-");
	if (index < 0) {
	    return false;
	}
	try {
	    return Rsa.doCheck(config.substring(0, index), config.substring(index + 1), CONFIG_PUBLICKEY);
	} catch (Exception e) {
	    return false;
	}
    }

    /**
     * Writes the ICCID, the area derived from it and its operator into pSettings. When the ICCID
     * is null, six characters or fewer, or gives no operator, the operator is replaced with
     * DeviceUtil's operator code. The empty if-branch keeps the ICCID operator in the good case.
     */
    private void getProvinceAndOperators() {
	ICCID iccid = new ICCID(mContext);
	pSettings.setIccid(iccid.getIccid());
	pSettings.setProvince(iccid.getArea());
	pSettings.setOperators(iccid.getOperator());

	// Example: a 20-character ICCID with a known operator keeps that operator; a 6-character ICCID
	// falls through to DeviceUtil.
	if ((iccid.getIccid() != null && iccid.getIccid().length() > 6) && iccid.getOperator() != null) {
	} else {// 从ICCID获取信息通过ICCID获取失败则通过另外的方式获取
	    String operatorCode = DeviceUtil.getOperatorCode(mContext);
	    pSettings.setOperators(operatorCode);
	}
    }

    /**
     * Builds a record whose ids, amounts and order number are all "0", stamped with the current
     * time and payStat 9999, and stores it under the InitRecord key. The time uses the device's
     * default time zone.
     */
    private void addPayRecord() {
	JSONObject record = new JSONObject();
	try {
	    record.put("payTypeId", "0");
	    record.put("goodsId", "0");
	    record.put("goodsNum", "0");
	    record.put("money", "0");
	    record.put("currencyUnit", "0");
	    record.put("orderNumber", "0");
	    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    record.put("payRequestTime", sDateFormat.format(new java.util.Date()));
	    record.put("payStat", "9999");
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	// The record is stored even when a put failed, with only the keys added before the failure.
	PayResultHelper.addRecord(mContext.getApplicationContext(), record, "InitRecord", true);
    }

    /**
     * Requests the configuration with an empty body and task argument 8. On a non-null reply,
     * processSettingMessageResult applies it and setEndSync records whether the signed reply was
     * saved; a null reply leaves the end-sync flag unchanged. Any exception while setting up the
     * task is swallowed.
     */
    @SuppressLint("NewApi")
    private void syncPayConfig() {
	System.out.println("syncPayConfig");
	try {

	HttpAsyncTask httpAsyncTask = new HttpAsyncTask(new TwCallback() {
	    @Override
	    public void responseData(String returnObject) {
		if (returnObject != null) {
		    boolean isSuc = processSettingMessageResult(returnObject);
		    pSettings.setEndSync(isSuc);
		}
	    }
	}, "");
	// Build.VERSION.SDK is the API level as a string. From Honeycomb on, AsyncTask.execute runs
	// tasks one at a time, so the thread pool executor is used to let this request run alongside
	// the record upload.
	if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB) {
	    httpAsyncTask.execute(8);
	} else {
	    httpAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 8);
	}
	} catch (Exception e) {
	    
	}
    }

    @SuppressLint("NewApi")
    private void syncConfig() {
	// The config fetch starts first and is not awaited, so the upload below uses whatever config
	// pSettings holds at this moment.
	syncPayConfig();
	// Kept in the field, not a local, so the success handler marks exactly the records that were
	// sent.
	records = PayResultHelper.getAllRecords(mContext, new String[]{"PayRecord", "InitRecord"});
	JSONArray jRecords = new JSONArray();
	for(JSONObject record : records.values()){
	    jRecords.put(record);
	}
	// Nothing is sent when no records are stored.
	if(jRecords.length()!=0){
	    String[] deviceInfo = DeviceUtil.getDeviceInfo(mContext);
	    // A null device info becomes three empty strings so the index reads below cannot fail.
	    if (deviceInfo == null)
		deviceInfo = new String[] { "", "", "" };
	    JSONObject mj = new JSONObject();

	    try {
		// op "200301" tags this as the record upload. Any exception from a put ends the block, and
		// the fields after it are left out of the payload.
		mj.put("op", "200301");
		mj.put("merchantId", pSettings.getTwPayConfig().getMerchantId());
		mj.put("applicationId", pSettings.getTwPayConfig().getApplicationId());
		mj.put("sdkVersion", pSettings.getTwPayConfig().getVersionCode());
		mj.put("distributionChannels", pSettings.getDistributionChannels());
		mj.put("iccid", pSettings.getIccid());
		mj.put("province", pSettings.getProvince());
		mj.put("operators", pSettings.getOperators());
		mj.put("records", jRecords);
		mj.put("imei", deviceInfo[0]);
		mj.put("imsi", deviceInfo[1]);
		mj.put("channelsId", pSettings.getTwPayConfig().getChannelsId());
		mj.put("mac", deviceInfo[2]);
	    } catch (Exception e) {

	    }
	    String encrypt = null;
	    try {
		// The JSON payload is DES-encrypted and sent as the body of task 3. If encryption throws,
		// nothing is sent and the error is only printed.
		encrypt = Des.encryption(mj.toString());
		    HttpAsyncTask httpAsyncTask = new HttpAsyncTask(new TwCallback() {
			@Override
			public void responseData(String returnObject) {
			    if (returnObject != null) {
				// Only a non-null reply is processed; setEndPaySync stores whether the server
				// accepted the records.
				boolean isSuc = processSyncPayRecordResult(returnObject);
				pSettings.setEndPaySync(isSuc);
			    }
			}
		    }, encrypt);
		    if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB) {
			httpAsyncTask.execute(3);
		    } else {
			httpAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 3);
		    }
	    } catch (Exception e1) {
		System.out.println(e1);
	    }
	}
    }



    /**
     * Splits the reply at the first "-", verifies the signature, decrypts the content into XML and
     * parses it into a new TwPayConfig that replaces the current one. When storage is writable,
     * the whole signed reply is saved as twConfig.xml so the next initConfig can verify it again.
     * Returns true only if that write succeeds. A reply without a dash makes indexOf return -1,
     * substring throws, and false is returned.
     */
    private boolean processSettingMessageResult(String results) {
	boolean isSuc = false;
	System.out.println("processSettingMessageResult");
	try {
	    String content = results.substring(0, results.indexOf("-"));
	    String sign = results.substring(results.indexOf("-") + 1, results.length());
	    boolean signChecked = Rsa.doCheck(content, sign, CONFIG_PUBLICKEY);
	    if (signChecked) {
		String desResponse = Des.decrypt(content);
		ByteArrayInputStream inputStream = new ByteArrayInputStream(desResponse.getBytes());
		try {

		    // 创建一个DocumentBuilder的对象
		    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		    DocumentBuilder builder = factory.newDocumentBuilder();
		    // 通过DocumentBuilder对象的parse方法加载xml文件到当前项目下
		    Document document = builder.parse(inputStream);
		    Element root = document.getDocumentElement();
		    // A parsing failure is caught here, before setTwPayConfig, so the old config stays;
		    // the signed reply is still written to disk below because this catch is local.
		    TwPayConfig twPayConfig = new TwPayConfig();
		    parse(root, twPayConfig);
		    this.pSettings.setTwPayConfig(twPayConfig);
		} catch (Exception e) {
		    e.printStackTrace();
		}
		switch (FileControl.state) {
		case 1:// 可以写
		    // The raw signed reply, not the decrypted XML, is written, which keeps the
		    // "content-signature" form that isSignedConfig expects.
		    isSuc = FileControl.writeFile(new ByteArrayInputStream(results.getBytes()),
			    mContext.getFilesDir().getPath() + "/twConfig.xml");
		    break;
		}
	    }
	} catch (Exception e) {

	}
	return isSuc;

    }

    /**
     * Only the exact reply "0000" counts as success. The sent records are then marked synced under
     * both keys and the field is reset, so a later reply cannot mark them twice. Any other reply,
     * or an exception, returns false and leaves them for the next sync.
     */
    private boolean processSyncPayRecordResult(String results) {
	boolean isSuc = true;
	try {
	    if ("0000".equals(results)) {
		PayResultHelper.updateSyncRecords(mContext, records,  new String[]{"PayRecord", "InitRecord"});
		records = new HashMap<String, JSONObject>();
	    } else {
		isSuc = false;
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    isSuc = false;
	}
	return isSuc;
    }


    /**
     * Reads assets/twpay.xml and parses it into twPayConfigAssets. The return value is always
     * false; an IO error is only printed and leaves twPayConfigAssets empty, which then fails the
     * applicationId parse in initConfig.
     */
    private boolean readAssetsXML() {
	AssetManager am = mContext.getAssets();
	try {
	    String result = "";
	    String encoding = "UTF-8";
	    InputStreamReader read = new InputStreamReader(am.open("twpay.xml"), encoding);// 考虑到编码格式
	    BufferedReader bufferedReader = new BufferedReader(read);
	    String lineTXT = null;
	    // Lines are joined with no separator, so ciphertext wrapped over several lines becomes one
	    // string again.
	    while ((lineTXT = bufferedReader.readLine()) != null) {
		result += lineTXT;
	    }
	    read.close();
	    bufferedReader.close();
	    parserXMl(result, twPayConfigAssets);
	    return false;

	} catch (IOException e) {
	    System.out.println(e.getMessage());
	}
	return false;
    }

    /**
     * 读取assets中的twpay.xml，返回String[channelid,appid]
     */
    private String[] readAssetsXML(String key) {
	AssetManager am = mContext.getAssets();
	try {
	    String result = "";
	    String encoding = "UTF-8";
	    InputStreamReader read = new InputStreamReader(am.open("twpay.xml"), encoding);// 考虑到编码格式
	    BufferedReader bufferedReader = new BufferedReader(read);
	    String lineTXT = null;
	    while ((lineTXT = bufferedReader.readLine()) != null) {
		result += lineTXT;
	    }
	    read.close();
	    bufferedReader.close();
	    return parserXMl(result);

	} catch (IOException e) {
	    System.out.println(e.getMessage());
	}
	return null;
    }

    /**
     * 加载配置xml，并将其各配置读取到相应的内部对象
     *
     * @param is
     *            指向配置xml的InputStream
     * @return 始终返回false
     */
    private boolean readAssetsXML(InputStream is,TwPayConfig twPayConfig) {
	// Any parser error is printed and leaves twPayConfig with whatever parse filled before the
	// failure.
	try {

	    // 创建一个DocumentBuilder的对象
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    DocumentBuilder builder = factory.newDocumentBuilder();
	    // 通过DocumentBuilder对象的parse方法加载xml文件到当前项目下
	    Document document = builder.parse(is);
	    Element root = document.getDocumentElement();
	    parse(root, twPayConfig);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return false;
    }

    /**
     * 解析配置xml，返回String[channelid,appid]，失败时返回null
     */
    private String[] readAssetsXML(InputStream is) {

	try {
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    DocumentBuilder builder = factory.newDocumentBuilder();
	    // 通过DocumentBuilder对象的parse方法加载xml文件到当前项目下
	    Document document = builder.parse(is);
	    Element root = document.getDocumentElement();
	    return parse(root);

	} catch (Exception e) {
	    e.printStackTrace();
	}
	return null;
    }

    /**
     * Walks only the direct children of the root and matches them by element name. Single-valued
     * sections set fields on twPayConfig, and a repeated section overwrites the earlier one. Each
     * goods under goodses and each paytype under payments is appended. The walk also updates the
     * instance fields channelsId, paytype, mmAppId, mmAppKey, xmAppId, xmAppKey, onlinePayAppId
     * and txParamBean.
     */
    private void parse(Element element, TwPayConfig twPayConfig) {
	NodeList nodelist = element.getChildNodes();// 获取node的子元素集合
	int size = nodelist.getLength();// 获取集合长度
	for (int i = 0; i < size; i++) {// 循环遍历集合
	    Node childnode = nodelist.item(i);
	    String s = childnode.getNodeName();// 获取名称

	    // The element-type check keeps text and comment nodes out; their names start with "#" and
	    // could never match anyway.
	    if (s.equals("merchant") && childnode.getNodeType() == Node.ELEMENT_NODE) {
		NamedNodeMap nodeValue = childnode.getAttributes();

		Node value = nodeValue.getNamedItem("merchantId");
		if (value != null) {
		    twPayConfig.setMerchantId(value.getNodeValue());
		}
		value = nodeValue.getNamedItem("merchantName");
		if (value != null) {
		    twPayConfig.setMerchantName(value.getNodeValue());
		}

	    }

	    if (s.equals("application") && childnode.getNodeType() == Node.ELEMENT_NODE) {
		NamedNodeMap nodeValue = childnode.getAttributes();

		Node value = nodeValue.getNamedItem("applicationId");
		if (value != null) {
		    twPayConfig.setApplicationId(value.getNodeValue());
		}

		value = nodeValue.getNamedItem("applicationName");
		if (value != null) {
		    twPayConfig.setApplicationName(value.getNodeValue());
		}
	    }

	    if (s.equals("channels") && childnode.getNodeType() == Node.ELEMENT_NODE) {
		NamedNodeMap nodeValue = childnode.getAttributes();

		Node value = nodeValue.getNamedItem("channelsId");
		if (value != null) {
		    twPayConfig.setChannelsId(value.getNodeValue());
		    channelsId = value.getNodeValue();
		}

	    }
	    if (s.equals("portal") && childnode.getNodeType() == Node.ELEMENT_NODE) {
		NamedNodeMap nodeValue = childnode.getAttributes();

		Node value = nodeValue.getNamedItem("operator");
		if (value != null) {
		    twPayConfig.setPortal(value.getNodeValue());
		}

	    }
	    if (s.equals("sync") && childnode.getNodeType() == Node.ELEMENT_NODE) {
		NamedNodeMap nodeValue = childnode.getAttributes();

		Node value = nodeValue.getNamedItem("url");
		if (value != null) {
		    twPayConfig.setUrl(value.getNodeValue());
		}

	    }
	    // versionTime must match yyyy-MM-dd HH:mm:ss. A value in another format is printed and
	    // left unset, and initConfig then skips the version-time test.
	    if (s.equals("params") && childnode.getNodeType() == Node.ELEMENT_NODE) {
		NamedNodeMap nodeValue = childnode.getAttributes();
		Node value = nodeValue.getNamedItem("versionTime");
		if (value != null) {
		    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		    String nodeVersionTime = value.getNodeValue();
		    try {
			Date versionTime = df.parse(nodeVersionTime);
			twPayConfig.setVersionTime(versionTime);
		    } catch (ParseException e) {
			e.printStackTrace();
		    }

		}

	    }
	    if (s.equals("version") && childnode.getNodeType() == Node.ELEMENT_NODE) {
		NamedNodeMap nodeValue = childnode.getAttributes();

		Node value = nodeValue.getNamedItem("versionCode");
		if (value != null) {
		    twPayConfig.setVersionCode(value.getNodeValue());
		}

	    }
	    if (s.equals("service") && childnode.getNodeType() == Node.ELEMENT_NODE) {
		NamedNodeMap nodeValue = childnode.getAttributes();

		Node value = nodeValue.getNamedItem("telephone");
		if (value != null) {
		    twPayConfig.setTelephone(value.getNodeValue());
		}

	    }

	    // A goods element with missing attributes is still added, with those fields left null.
	    if (s.equals("goodses")) {
		NodeList goods = childnode.getChildNodes();
		for (int j = 0; j < goods.getLength(); j++) {
		    Node goodschildnode = goods.item(j);
		    String goodsnode = goodschildnode.getNodeName();// 获取名称
		    if (goodsnode.equals("goods")) {
			Goods good = new Goods();
			NamedNodeMap goodsnodeValue = goodschildnode.getAttributes();

			Node value = goodsnodeValue.getNamedItem("goodsId");
			if (value != null) {
			    good.setGoodsId(value.getNodeValue());
			}

			value = goodsnodeValue.getNamedItem("goodsName");
			if (value != null) {
			    good.setGoodsName(value.getNodeValue());
			}

			value = goodsnodeValue.getNamedItem("price");
			if (value != null) {
			    good.setPrice(value.getNodeValue());
			}
			twPayConfig.getGoodses().add(good);
		    }
		}

	    }

	    // Each paytype element becomes one Paytype, filled first from its attributes, then from
	    // channelpropertys, then from paygoods, and appended to the config's paytype list.
	    if (s.equals("payments")) {
		NodeList paytypes = childnode.getChildNodes();
		for (int j = 0; j < paytypes.getLength(); j++) {
		    Node paytypechildnode = paytypes.item(j);
		    String paytypenode = paytypechildnode.getNodeName();// 获取名称
		    if (paytypenode.equals("paytype")) {
			Paytype paytype = new Paytype();
			NamedNodeMap paytypenodeValue = paytypechildnode.getAttributes();

			/****************************************************
			 * 支付渠道号
			 *************************************************/
			Node value = paytypenodeValue.getNamedItem("id");
			if (value != null) {
			    paytype.setId(value.getNodeValue());
			    // Recorded before appId and appKey are read, so those checks and the property loop
			    // below know which paytype they belong to.
			    this.paytype = value.getNodeValue();
			}

			/****************************************************
			 * 支付渠道名称
			 *************************************************/
			value = paytypenodeValue.getNamedItem("name");
			if (value != null) {
			    paytype.setName(value.getNodeValue());
			}

			/****************************************************
			 * 货币单位
			 *************************************************/
			value = paytypenodeValue.getNamedItem("currencyUnit");
			if (value != null) {
			    paytype.setCurrencyUnit(value.getNodeValue());
			}

			/****************************************************
			 * 应用ID，由第三方分配，名字都是appId
			 *************************************************/
			value = paytypenodeValue.getNamedItem("appId");
			if (value != null) {
			    paytype.setAppId(value.getNodeValue());

			    // Only paytype 100001 also copies its appId attribute into mmAppId; appKey below
			    // follows the same rule.
			    if (this.paytype.equals("100001")) {
				this.mmAppId = value.getNodeValue();
			    }
			}

			/****************************************************
			 * 应用密钥，由第三方分配，名字都是appKey
			 *************************************************/
			value = paytypenodeValue.getNamedItem("appKey");
			if (value != null) {
			    paytype.setAppKey(value.getNodeValue());
			    if (this.paytype.equals("100001")) {
				this.mmAppKey = value.getNodeValue();
			    }
			}

			/****************************************************
			 * 运营商请求参数，在测试过程
			 * 中，该属性可以不存在，报文中直接省略该属性
			 *************************************************/
			value = paytypenodeValue.getNamedItem("cpid");
			if (value != null) {
			    paytype.setCpid(value.getNodeValue());
			}

			/****************************************************
			 * 运营商
			 *************************************************/
			value = paytypenodeValue.getNamedItem("operators");
			if (value != null) {
			    paytype.setOperators(value.getNodeValue());

			}

			/****************************************************
			 * 省份
			 *************************************************/
			value = paytypenodeValue.getNamedItem("province");
			if (value != null) {
			    paytype.setProvince(value.getNodeValue());
			}

			// Property children override the matching attributes read above; for example, an appId
			// property replaces the appId attribute. Names are matched case-sensitively, so
			// "appId" sets the paytype app id and "appid" sets the online pay app id. Each matched
			// property must carry a value attribute.
			NodeList channelpropertys = paytypechildnode.getChildNodes();
			for (int k = 0; k < channelpropertys.getLength(); k++) {
			    Node channelpropertysnode = channelpropertys.item(k);
			    String channelpropertysname = channelpropertysnode.getNodeName();// 获取名称
			    if (channelpropertysname.equals("channelpropertys")) {
				for (int p = 0; p < channelpropertysnode.getChildNodes().getLength(); p++) {
				    Node channelpropertynode = channelpropertysnode
					    .getChildNodes().item(p);
				    String channelpropertyname = channelpropertynode
					    .getNodeName();// 获取名称
				    if (channelpropertyname.equals("property")) {
					Node propertyName = channelpropertynode
						.getAttributes().getNamedItem("name");
					if (propertyName != null
						&& propertyName.getNodeValue()
							.equals("appId")) {
					    paytype.setAppId(channelpropertynode
						    .getAttributes()
						    .getNamedItem("value").getNodeValue());
					    if (this.paytype.equals("100001")) {
						this.mmAppId = channelpropertynode
							.getAttributes()
							.getNamedItem("value")
							.getNodeValue();
					    }
					    // Paytype 100008 fills the xm fields only from properties, never from
					    // attributes.
					    if (this.paytype.equals("100008")) {
							this.xmAppId = channelpropertynode
									.getAttributes()
									.getNamedItem("value")
									.getNodeValue();
						}
					}
					if (propertyName != null
						&& propertyName.getNodeValue()
							.equals("appKey")) {
					    paytype.setAppKey(channelpropertynode
						    .getAttributes()
						    .getNamedItem("value").getNodeValue());
					    if (this.paytype.equals("100001")) {
						this.mmAppKey = channelpropertynode
							.getAttributes()
							.getNamedItem("value")
							.getNodeValue();
					    }
						if (this.paytype.equals("100008")) {
							this.xmAppKey = channelpropertynode
									.getAttributes()
									.getNamedItem("value")
									.getNodeValue();
						}
					}
					if (propertyName != null
						&& propertyName.getNodeValue()
							.equals("cpid")) {
					    paytype.setCpid(channelpropertynode
						    .getAttributes()
						    .getNamedItem("value").getNodeValue());
					}
					if (propertyName != null
						&& propertyName.getNodeValue()
							.equals("cpcode")) {
					    paytype.setCpCode(channelpropertynode
						    .getAttributes()
						    .getNamedItem("value").getNodeValue());
					}
					if (propertyName != null
						&& propertyName.getNodeValue()
							.equals("softcode")) {
					    paytype.setSoftcode(channelpropertynode
						    .getAttributes()
						    .getNamedItem("value").getNodeValue());
					}
					if (propertyName != null
						&& propertyName.getNodeValue()
							.equals("softkey")) {
					    paytype.setSoftkey(channelpropertynode
						    .getAttributes()
						    .getNamedItem("value").getNodeValue());
					}
					//天讯微信appid
					  if (propertyName != null && propertyName.getNodeValue().equals("wxAppId")) {
						  txParamBean.setWxAppId(channelpropertynode.getAttributes().getNamedItem("value").getNodeValue());
						}
					//qq区分聚合、天讯
					  if (propertyName != null && propertyName.getNodeValue().equals("pf")) {
						  txParamBean.setPf(channelpropertynode
								    .getAttributes()
								    .getNamedItem("value").getNodeValue());
								}
					  if(propertyName != null && propertyName.getNodeValue().equals("qqAppKey")){
						  txParamBean.setQqAppKey(channelpropertynode
								    .getAttributes()
								    .getNamedItem("value").getNodeValue());
					  }
					  if(propertyName != null && propertyName.getNodeValue().equals("sessionId")){
						  txParamBean.setSessionId(channelpropertynode
								    .getAttributes()
								    .getNamedItem("value").getNodeValue());
					  }
					  if(propertyName != null && propertyName.getNodeValue().equals("pfKey")){
						  txParamBean.setPfKey(channelpropertynode
								    .getAttributes()
								    .getNamedItem("value").getNodeValue());
					  }
					  if(propertyName != null && propertyName.getNodeValue().equals("wxAppKey")){
						  txParamBean.setWxAppKey(channelpropertynode
								    .getAttributes()
								    .getNamedItem("value").getNodeValue());
					  }
					  if(propertyName != null && propertyName.getNodeValue().equals("qqAppId")){
						  txParamBean.setQqAppId(channelpropertynode
								    .getAttributes()
								    .getNamedItem("value").getNodeValue());
					  }
					  if(propertyName != null && propertyName.getNodeValue().equals("sessionType")){
						  txParamBean.setSessionType(channelpropertynode
								    .getAttributes()
								    .getNamedItem("value").getNodeValue());
					  }
					  if(propertyName != null && propertyName.getNodeValue().equals("offerId")){
						  txParamBean.setOfferId(channelpropertynode
								    .getAttributes()
								    .getNamedItem("value").getNodeValue());
					  }
					  if(propertyName != null && propertyName.getNodeValue().equals("zoneId")){
						  txParamBean.setZoneId(channelpropertynode
								    .getAttributes()
								    .getNamedItem("value").getNodeValue());
					  }
					  if(propertyName != null && propertyName.getNodeValue().equals("unitPrice")){
						  txParamBean.setUnitPrice(channelpropertynode
								    .getAttributes()
								    .getNamedItem("value").getNodeValue());
					  }
					  // An appKey property is written twice: to the paytype above and to
					  // txParamBean here.
					  if(propertyName != null && propertyName.getNodeValue().equals("appKey")){
						  txParamBean.setAppKey(channelpropertynode
								    .getAttributes()
								    .getNamedItem("value").getNodeValue());
					  }
					  if(propertyName != null && propertyName.getNodeValue().equals("sdkversion")){
							paytype.setSdkversion(channelpropertynode
								    .getAttributes()
								    .getNamedItem("value").getNodeValue());
						  }
					if(propertyName != null && propertyName.getNodeValue().equals("goodversion")){
							paytype.setGoodversion(channelpropertynode
									.getAttributes()
									.getNamedItem("value").getNodeValue());
					}
					  if(propertyName != null && propertyName.getNodeValue().equals("appid")){
							paytype.setOnlinePayAppId(channelpropertynode
									.getAttributes()
									.getNamedItem("value").getNodeValue());
						  // Copied to the field so getTwOnlineAppId can return it without looking
						  // up a paytype.
						  onlinePayAppId = paytype.getOnlinePayAppId();
						  }

					  if(propertyName != null && propertyName.getNodeValue().equals("selfoff")){
						  paytype.setSellOff(channelpropertynode
								  .getAttributes()
								  .getNamedItem("value").getNodeValue());
					  }
					  if(propertyName != null && propertyName.getNodeValue().equals("channelid")){
						  paytype.setChannelid(channelpropertynode
								  .getAttributes()
								  .getNamedItem("value").getNodeValue());
					  }
					  

				    }
				}
			    }
			}

			// Second pass over the same children, this time looking for paygoods.
			NodeList paygoods = paytypechildnode.getChildNodes();
			for (int k = 0; k < paygoods.getLength(); k++) {
			    Node paygoodsnode = paygoods.item(k);
			    String paygoodsname = paygoodsnode.getNodeName();// 获取名称
			    if (paygoodsname.equals("paygoods")) {
				for (int p = 0; p < paygoodsnode.getChildNodes().getLength(); p++) {
				    Node paygoodnode = paygoodsnode.getChildNodes().item(p);
				    String paygoodname = paygoodnode.getNodeName();// 获取名称
				    if (paygoodname.equals("paygood")) {
					Paygoods aPaygood = new Paygoods();
					NamedNodeMap paygoodnodeValue = paygoodnode.getAttributes();

					/****************************************************
					 * 商品编号
					 *************************************************/
					value = paygoodnodeValue.getNamedItem("goodsId");
					if (value != null) {
					    aPaygood.setGoodsId(value.getNodeValue());
					}

					/****************************************************
					 * 基准售价
					 *************************************************/
					value = paygoodnodeValue.getNamedItem("money");
					if (value != null) {
					    aPaygood.setMoney(value.getNodeValue());
					}

					/***************************************************
					 * 计费代码
					 **************************************************/
					value = paygoodnodeValue.getNamedItem("payCode");
					if (value != null) {
					    aPaygood.setPayCode(value.getNodeValue());
					}

					/***************************************************
					 * 两次计费间隔周期
					 **************************************************/
					value = paygoodnodeValue.getNamedItem("nextCycle");
					if (value != null) {
					    aPaygood.setNextCycle(value.getNodeValue());
					}

					value = paygoodnodeValue.getNamedItem("cmccCode");
					if (value != null) {
					    aPaygood.setCmccCode(value.getNodeValue());
					}

					value = paygoodnodeValue.getNamedItem("cuccCode");
					if (value != null) {
					    aPaygood.setCuccCode(value.getNodeValue());
					}

					value = paygoodnodeValue.getNamedItem("feeCode");
					if (value != null) {
					    aPaygood.setFeeCode(value.getNodeValue());
					}

					value = paygoodnodeValue.getNamedItem("ctccCode");
					if (value != null) {
					    aPaygood.setCtccCode(value.getNodeValue());
					}

					value = paygoodnodeValue.getNamedItem("isRepeat");
					if (value != null) {
					    aPaygood.setIsRepeat(value.getNodeValue());
					}
					//温馨提示用于显示
					 value=paygoodnodeValue.getNamedItem("tip");
					    if(value!=null)
					    {
					    	aPaygood.setTip(value.getNodeValue());
					    }
					    
					    //充值成功提示界面
					    value=paygoodnodeValue.getNamedItem("okInfo");
					    if(value!=null)
					    {
					    	aPaygood.setOkInfo(value.getNodeValue());
					    }
					    
					    //MM渠道计费点
					    value=paygoodnodeValue.getNamedItem("productNum");
					    if(value!=null)
					    {
					    	aPaygood.setProductNum(value.getNodeValue());
					    }

					// Expects paypropertys at child index 1, which is the first element after a
					// leading whitespace text node in indented XML; at any other position the
					// properties below are not read.
					Node property = paygoodnode.getChildNodes().item(1);
					if (property.getNodeName().equals(
						"paypropertys")) {
					    for (int q = 0; q < property
						    .getChildNodes()
						    .getLength(); q++) {
						Node payproperty = property
							.getChildNodes().item(q);
						if (payproperty.getNodeName()
							.equals("property")) {
						    Node propertyName = payproperty
							    .getAttributes()
							    .getNamedItem("name");
						    if (propertyName != null
							    && propertyName
								    .getNodeValue()
								    .equals("payCode")) {
							aPaygood.setPayCode(payproperty
								.getAttributes()
								.getNamedItem(
									"value")
								.getNodeValue());
						    }
						    if (propertyName != null
							    && propertyName
								    .getNodeValue()
								    .equals("nextCycle")) {
							aPaygood.setNextCycle(payproperty
								.getAttributes()
								.getNamedItem(
									"value")
								.getNodeValue());
						    }
						    
						    if (propertyName != null
						    	    && propertyName
						    		    .getNodeValue()
						    		    .equals("productNum")) {
						    	aPaygood.setProductNum( payproperty
						    		    .getAttributes()
						    		    .getNamedItem(
						    			    "value")
						    		    .getNodeValue());
						    }

						    if (propertyName != null
							    && propertyName
								    .getNodeValue()
								    .equals("cmccCode")) {
							aPaygood.setCmccCode(payproperty
								.getAttributes()
								.getNamedItem(
									"value")
								.getNodeValue());
						    }
						    if (propertyName != null
							    && propertyName
								    .getNodeValue()
								    .equals("cuccCode")) {
							aPaygood.setCuccCode(payproperty
								.getAttributes()
								.getNamedItem(
									"value")
								.getNodeValue());
						    }
						    if (propertyName != null
							    && propertyName
								    .getNodeValue()
								    .equals("ctccCode")) {
							aPaygood.setCtccCode(payproperty
								.getAttributes()
								.getNamedItem(
									"value")
								.getNodeValue());
						    }
						    if (propertyName != null
							    && propertyName
								    .getNodeValue()
								    .equals("feeCode")) {
							aPaygood.setFeeCode(payproperty
								.getAttributes()
								.getNamedItem(
									"value")
								.getNodeValue());
						    }
						    if (propertyName != null
							    && propertyName
								    .getNodeValue()
								    .equals("contentCode")) {
							aPaygood.setContentCode(payproperty
								.getAttributes()
								.getNamedItem(
									"value")
								.getNodeValue());
						    }
                            //MM渠道
						    if (propertyName != null
						    && propertyName
							    .getNodeValue()
							    .equals("productId")) {
					    aPaygood.setProductId(payproperty
						    .getAttributes()
						    .getNamedItem(
							    "value")
						    .getNodeValue());
					}
						    if (propertyName != null
								    && propertyName
									    .getNodeValue()
									    .equals("goodsubid")) {
								aPaygood.setGoodsubid(payproperty
									    .getAttributes()
									    .getNamedItem(
										    "value")
									    .getNodeValue());
						    }
						    if (propertyName != null
								    && propertyName
									    .getNodeValue()
									    .equals("productCode")) {
								aPaygood.setProductCode(payproperty
									    .getAttributes()
									    .getNamedItem(
										    "value")
									    .getNodeValue());
						    }
						    if (propertyName != null
								    && propertyName
									    .getNodeValue()
									    .equals("requestId")) {
								aPaygood.setRequestId(payproperty
									    .getAttributes()
									    .getNamedItem(
										    "value")
									    .getNodeValue());
						    }
						    if (propertyName != null
								    && propertyName
									    .getNodeValue()
									    .equals("appCharageId")) {
								aPaygood.setAppChargeId(payproperty
									    .getAttributes()
									    .getNamedItem(
										    "value")
									    .getNodeValue());
						    }
							if (propertyName != null
								&& propertyName
										.getNodeValue()
										.equals("isRepeat")) {
								aPaygood.setIsRepeat(payproperty
										.getAttributes()
										.getNamedItem(
												"value")
										.getNodeValue());
							}
							if (propertyName != null
									&& propertyName
										.getNodeValue()
										.equals("saveNum")) {
								aPaygood.setTxSaveNum(payproperty
										.getAttributes()
										.getNamedItem(
												"value")
										.getNodeValue());
							}
							if (propertyName != null
									&& propertyName
										.getNodeValue()
										.equals("goodsName")) {
								aPaygood.setTxGoodsName(payproperty
										.getAttributes()
										.getNamedItem(
												"value")
										.getNodeValue());
							}
							if (propertyName != null
									&& propertyName
											.getNodeValue()
											.equals("goodsDes")) {
									aPaygood.setTxGoodsDes(payproperty
											.getAttributes()
											.getNamedItem(
													"value")
											.getNodeValue());
								}
							if (propertyName != null
									&& propertyName
											.getNodeValue()
											.equals("goodcode")) {
									aPaygood.setGoodsCode(payproperty
											.getAttributes()
											.getNamedItem(
													"value")
											.getNodeValue());
								}
						}
					    }
					}
					// Goods are keyed by goodsId, so a later paygood with the same id replaces the
					// earlier one within this paytype.
					paytype.getPaygoods().put(
						aPaygood.getGoodsId(), aPaygood);
				    }
				}

			    }
			}
			// Appended only after its properties and goods are read, in document order.
			twPayConfig.getPaytypes().add(paytype);
		    }
		}

	    }

	}
    }

    /***
     * 方法描述：解析获取Appid和channelid
     *
     * @param element
     */
    private String[] parse(Element element) {
	String channelsid = null;
	String appid = null;
	NodeList nodelist = element.getChildNodes();// 获取node的子元素集合
	int size = nodelist.getLength();// 获取集合长度
	for (int i = 0; i < size; i++) {// 循环遍历集合
	    Node childnode = nodelist.item(i);
	    String s = childnode.getNodeName();// 获取名称
	    if (s.equals("application") && childnode.getNodeType() == Node.ELEMENT_NODE) {
		NamedNodeMap nodeValue = childnode.getAttributes();

		Node value = nodeValue.getNamedItem("applicationId");
		if (value != null) {
		    appid = value.getNodeValue();

		}

	    }
	    if (s.equals("channels") && childnode.getNodeType() == Node.ELEMENT_NODE) {
		NamedNodeMap nodeValue = childnode.getAttributes();

		Node value = nodeValue.getNamedItem("channelsId");
		if (value != null) {
		    channelsid = value.getNodeValue();
		}

	    }
	}
	return new String[]{channelsid, appid};

    }

    /**
     * 校验签名并解密配置，解析到twpayconfig；签名格式不对时按整体密文解密
     *
     * @param config
     * @param twpayconfig
     */
    private void parserXMl(String config, TwPayConfig twpayconfig) {
	try {
	    String content = config.substring(0, config.indexOf("-"));
	    String sign = config.substring(config.indexOf("-") + 1, config.length());
	    boolean signChecked = Rsa.doCheck(content, sign, CONFIG_PUBLICKEY);
	    if (signChecked) {
		String desConfig = Des.decrypt(content);
		ByteArrayInputStream inputStream = new ByteArrayInputStream(desConfig.getBytes());
		readAssetsXML(inputStream, twpayconfig);
	    }
	} catch (Exception e) {

	    String desConfig;
	    try {
		desConfig = Des.decrypt(config);
	    } catch (Exception e1) {
		return;
	    }
	    ByteArrayInputStream inputStream = new ByteArrayInputStream(desConfig.getBytes());
	    readAssetsXML(inputStream, twpayconfig);
	}

    }

    /***
     * 方法描述：对config进行解析
     *
     * @param config
     */
    private String[] parserXMl(String config) {
	try {
	    String content = config.substring(0, config.indexOf("-"));
	    String sign = config.substring(config.indexOf("-") + 1, config.length());
	    boolean signChecked = Rsa.doCheck(content, sign, CONFIG_PUBLICKEY);
	    if (signChecked) {
		String desConfig = Des.decrypt(content);
		ByteArrayInputStream inputStream = new ByteArrayInputStream(desConfig.getBytes());
		return readAssetsXML(inputStream);
	    }
	} catch (Exception e) {

	    String desConfig;
	    try {
		desConfig = Des.decrypt(config);
	    } catch (Exception e1) {

		return null;
	    }
	    ByteArrayInputStream inputStream = new ByteArrayInputStream(desConfig.getBytes());
	    return readAssetsXML(inputStream);
	}
	return null;

    }

    /**
     * Null until the full parse meets paytype 100001 with an app id.
     */
    public String getMMAppId() {
	return mmAppId;
    }

    public String getMMAppKey() {
	return mmAppKey;
    }

    public String getXMAppId() {
	return xmAppId;
    }

    public String getXMAppKey() {
	return xmAppKey;
    }

    /***
     * 方法描述：版本更新检测。
     *
     * @param activity
     * @param callBack
     */
    void checkUpdate(Activity activity, IUpdateCallback callBack,int showType) {
		// Delegates to UpdateManager, passing showType through unchanged.
		UpdateManager.getUpdateManager().checkAppUpdate(activity, callBack,showType);
    }

    /***
     * 方法描述：获取channelid和appid ,返回值String[channelid,appid]
	 * @return
     */
    public String[] getchannelidandappid() {

    String[] arraysStrings = readAssetsXML("channelid");
    System.out.println(arraysStrings);
    return readAssetsXML("channelid");
    }

    /**
     * Public and set by the caller before initConfig and doInit. It supplies the app key, channel
     * id and SDK version, plus the channel settings (UC, BD, 360, WDJ, CS) that decide which
     * optional SDKs start.
     */
    public TwOfflineSettingBean twOfflineSetting;
	/**
	 * Static, so the callback passed to TwOnlineSDK stays reachable after doNextInit returns.
	 */
	private static TwOnlinecallBack twOnlineCallback;

    /**
     * Starts the ad SDK by reflection when its classes are present; a missing class or method is
     * caught and logged, so ad support is optional. The listener is a dynamic proxy that answers
     * every call with -1 and ignores its arguments.
     */
    private void loadAd(final Activity context, String appId, String channelId) {
	try {
		System.err.println("初始化广告SDK----------------");
		Class<?> clazz = Class.forName("com.qualatec.game.ad.AdSdkManager");
		Class<?> clazzlistener = Class.forName("com.qualatec.game.ad.listener.AdSdkInitListener");
		if(clazz!=null){
			Method _methodInstances = clazz.getMethod("getInstance", Context.class);
			// getInstance is called with a null receiver and the activity as its Context argument;
			// initAdSdk is then invoked on the object it returns.
			Object _instances = _methodInstances.invoke(null, context);

			InvocationHandler handler = new  InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					return -1;
				}
			};
			// 初始化
			Object _listener = Proxy.newProxyInstance(clazzlistener.getClassLoader(),
					new Class[] {clazzlistener },handler);
			Method initAdSdk = clazz.getMethod("initAdSdk", clazzlistener,String.class,String.class);
			System.err.println("APPID============="+appId+"--channelId---"+channelId);
			initAdSdk.invoke(_instances, _listener,appId,channelId);
		}

	} catch (Exception e) {
		Log.e("MobilePayer", "load qualatec social failed :"+e.getMessage());
	}
    }
    /**
     * Runs the MM billing init on mainActivity, so setMainActivity must come first. It does
     * nothing when no 100001 app id was parsed. The callback only logs, and it expects a non-null
     * result string.
     */
    public void doMMinit(){
	//   mm需要初始化一次
	 String mmAppid = getMMAppId();
	 String mmAppkey = getMMAppKey();

	 if(mmAppid!=null){
		MMPayer.init(mainActivity, mmAppid, mmAppkey, new TwCallback() {
		    @Override
		    public void responseData(String returnObject) {
			if (returnObject.equals("0000")) {
			    Log.i(TAG, "initialize MM SDK success.");
			} else {
			    Log.e("MobilePayer", "initialize MM SDK failed");
			}
		    }
		});
	 }
    }
	/**
	 * Shows the ad wall through reflection, with mode 2 for the WDJ channel, 3 for any channel in
	 * the comma-separated CS list, and 1 otherwise. Every exception is swallowed, including the
	 * one thrown when channelsId is null.
	 */
	public void doLoadAdTable(Activity context){
		try{
			String channelsId = getChannelsId();
			Class<?> clazz = Class.forName("com.qualatec.game.ad.AdSdkManager");
			Class<?> clazzlistener = Class.forName("com.qualatec.game.ad.listener.AdSdkInitListener");
			if(clazz!=null){
				Method _methodInstances = clazz.getMethod("getInstance", Context.class);
				final Object _instances = _methodInstances.invoke(null, context);

				InvocationHandler handler = new  InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						return -1;
					}
				};
				// 初始化
				Object _listener = Proxy.newProxyInstance(clazzlistener.getClassLoader(),
						new Class[] {clazzlistener },handler);

				Class<?> clazzWall = Class.forName("com.qualatec.game.ad.listener.AdWallListener");

				InvocationHandler handler2 = new  InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						return -1;
					}
				};
				// 激活广告墙监听器
				Object _listenerWall = Proxy.newProxyInstance(clazzWall.getClassLoader(),
						new Class[] {clazzWall },handler2);

				// The loop does not stop at the first match; it only needs to know whether any
				// entry equals the channel.
				boolean isChangSi = false;
				String[] changSiChannels = twOfflineSetting.getChannelCS().split(",");
				for(int i=0;i<changSiChannels.length;i++){
					if(changSiChannels[i].equals(channelsId)){
						isChangSi = true;
					}
				}

				Method showAdWall = clazz.getMethod("showAdWall", Activity.class,int.class,clazzWall);

				// The WDJ test runs first. Example: with channelCS "a,b" and channelsId "b", mode
				// 3 is used, unless "b" also equals the WDJ channel, in which case mode 2 wins.
				if (channelsId.equals(twOfflineSetting.getChannelWDJ())) {
					showAdWall.invoke(_instances, context,2,_listenerWall);
			    }else if(isChangSi){
					showAdWall.invoke(_instances, context,3,_listenerWall);
				}else{
					showAdWall.invoke(_instances, context,1,_listenerWall);
				}

			}
		}catch(Exception e){

		}
	}

    /**
     * Reports INIT_MSG_FAILURE and marks init false when appId is null or differs from the assets
     * applicationId. Otherwise it starts the ad and social SDKs, then takes one of two paths. On
     * the UC path it closes the splash screen and hands off to UcManager. Otherwise doNextInit
     * starts the billing SDKs, and when no splash activity is given, MM init and the ad wall also
     * run. Both paths report INIT_MSG_SUCCESS.
     */
    public void doInit(TwSplashActivity splashActivity, Activity context, String appId,  TwOfflineCallback callback) {
        InitResultBean initResultBean = new InitResultBean();
	String operatorcode = DeviceUtil.getOperatorCode(context);

	// Read from the shared instance, so it is the channel id left there by the last full parse on
	// that object.
	String channelid = getInstance().getChannelsId();
	String applicationid = getchannelidandappid()[1];
	if(appId==null||(!appId.equals(applicationid))){
	    initResultBean.code = ReturnCode.INIT_MSG_FAILURE;
	    callback.onResponse(1, Tools.ToJson(initResultBean));
	    PaySettings.getInstance().setInit(false);
	    return;
	}
	System.out.println("channelid"+"   " +channelid);
	String mmAppid = getMMAppId();
	String mmAppkey = getMMAppKey();

	// loadSocial parses both ids with Long.parseLong before its try block, so a non-numeric id or
	// channel throws out of doInit at this point.
	loadAd(context,applicationid, channelid);
	loadSocial(context,applicationid, channelid);

	// The UC path runs only when the UC SDK is enabled in settings and the channel equals the UC
	// channel; it skips doNextInit.
	if(twOfflineSetting.isUcSDKUsed()&&channelid.equals(twOfflineSetting.getChannelUC())){
		if(splashActivity!=null){
			splashActivity.finish();
		}
	    //加载UC初始化页面 isUcSDKUsed这里多一个判断如果配置中true说明需要加载UC的sdk，需要的也不一定用
	    UcManager.init(context, mmAppid, mmAppid);
	    initResultBean.code = ReturnCode.INIT_MSG_SUCCESS;
	    callback.onResponse(1, Tools.ToJson(initResultBean));
	    PaySettings.getInstance().setInit(true);
	}else{
		doNextInit(context, applicationid, operatorcode, mmAppid, mmAppkey, channelid);
		// Only when no splash activity is passed are the MM init and the ad wall run here, the ad
		// wall on mainActivity rather than context.
		if(splashActivity==null){
			doMMinit();
			doLoadAdTable(mainActivity);
		}
	    initResultBean.code = ReturnCode.INIT_MSG_SUCCESS;
	    callback.onResponse(1, Tools.ToJson(initResultBean));
	}
    }


    /**
     * 方法描述：初始化社区SDK
     */
    private static void loadSocial(Activity context,  String appId, String channelId) {
    	long longAppId = Long.parseLong(appId);
    	long longChannelId = Long.parseLong(channelId);
	try {
		Class<?> clazz = Class.forName("com.qualatec.social.Social");
		Class<?> clazzlistener = Class.forName("com.tw.pay.sdk.callback.TwInitCallback");
		if(clazz!=null){
			InvocationHandler handler = new  InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					int prama = -1;
					String methodName = method.getName();
					Class[] paramTypes = method.getParameterTypes();
					
					if ("responseData".equals(methodName) && 1 == paramTypes.length) {
						String msg =(String) args[0];
						try {
						    JSONObject jsonObject = new JSONObject(msg);
						    String code = jsonObject.getString("code");
						    if(code.equals("01")){
						    	Log.e("MobilePayer", "load qualatec social success");
						    }else{
						    	Log.e("MobilePayer", "load qualatec social failed");
						    }
						} catch (JSONException e) {
							Log.e("MobilePayer", "load qualatec social failed");
						}
				
					    prama = 1;
					}
					return prama;
				}
			};

			// 初始化
			Object _listener = Proxy.newProxyInstance(clazzlistener.getClassLoader(),
					new Class[] {clazzlistener},handler);
			Method initInfo = clazz.getMethod("initSdk", Context.class,
					long.class,long.class,boolean.class,boolean.class,clazzlistener);
		
			initInfo.invoke(clazz, context,longAppId,longChannelId,MobileUtil.isLandScape(context),false,_listener);
			Log.e("MobilePayer", "load qualatec social");
			return;
		}
	} catch (Exception e) {
		Log.e("MobilePayer", "load qualatec social failed");
	}
	
     }

    /**
     * 方法描述：渠道初始化
     */
    private void doNextInit(Activity context, String appid, String operatorcode, String mmAppid, String mmAppkey, String channelid) {
	// A failed CMPayer or CTPayer init is only logged and does not stop the remaining SDKs.
	if (!CMPayer.init(context)) {
	    Log.i(TAG, "initialize china mobile billing SDK failed.");
	}
	if (!CTPayer.init(context)) {
	    Log.i(TAG, "initialize china telecom billing SDK failed.");
	} else {
	    Log.i(TAG, "initialize china telecom SDK success.");
	}

	// The BD payer is loaded by class name only when the channel matches the BD setting;
	// reflection errors are printed and the rest of the init continues.
	if(twOfflineSetting.getChannelBD().contains(channelid)){
	    try {
		Class<?> clazz = Class.forName("com.qualatec.securitypay.bdpx.BaiduPayer");
		if(clazz!=null){
		    Method _methodInit = clazz.getMethod("init", Activity.class);
		    _methodInit.invoke(clazz, context);

		}

	    }  catch (ClassNotFoundException e) {
		e.printStackTrace();
	    } catch (NoSuchMethodException e) {
		e.printStackTrace();
	    } catch (IllegalArgumentException e) {
		e.printStackTrace();
	    } catch (IllegalAccessException e) {
		e.printStackTrace();
	    } catch (InvocationTargetException e) {
		e.printStackTrace();
	    }
	    Log.i(TAG, "initialize baidu SDK success");
	}

		// 仅360渠道加载360SDK
		if (channelid.equals(twOfflineSetting.getChannel360())) {
		String appId = appid;
		try {
			Class<?> clazz = Class.forName("com.qihoo.gamecenter.sdk.matrix.Matrix");


			if(clazz!=null){
			if (getTwOnlineAppId() != null) {
				appId = getTwOnlineAppId();
			}
			twOnlineCallback = new TwOnlinecallBack();

			TwOnlineSDK.initSDK(context, appId, MobileUtil.isLandScape(context), twOnlineCallback,
					new ChannelSpecialCallback() {

						@Override
						public void switchAccount(int code, String msg) {

						}

						@Override
						public void otherHandler(int code, String msg) {

						}

						@Override
						public void logoutAccount(int code, String msg) {

						}
					});

				Log.i(TAG, "initialize 360 SDK success");
			}

		} catch (ClassNotFoundException e) {

		}
	}
	// Init is marked done whichever optional SDKs started or failed.
	PaySettings.getInstance().setInit(true);
    }

    /**
     * 网游SDK APPID
     *
     * @return
     */
    private String getTwOnlineAppId() {
	return onlinePayAppId;
    }

	/**
	 * Snapshot of the operator and province set by setOperatorAndProvince; getPayType passes them
	 * to PayHelper, so that method must run first or both are null.
	 */
	String sel_operator;
	String sel_province;
	String cur_payTypeId;
	String cur_payGoodsId;

	public void setOperatorAndProvince() {
		PaySettings pSettings = PaySettings.getInstance();
		sel_operator = pSettings.getOperators();
		sel_province = pSettings.getProvince();
	}


	/**
	 * Builds a new PayHelper on each call and asks it for the pay method matching the stored
	 * province and operator.
	 */
	public MobilePayerImpl.PayMethod getPayType() {
		PayHelper helper = new PayHelper();
		MobilePayerImpl.PayMethod  method = helper.getCurPayType(sel_province, sel_operator);
		return method;
	}

}
