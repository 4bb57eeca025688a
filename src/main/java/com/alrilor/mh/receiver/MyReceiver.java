/*
 * Handles JPush broadcasts: registration ids, custom messages, incoming and tapped notifications,
 * rich-push callbacks and connection changes. A custom message carries JSON whose "type" decides
 * the path. Some types become local notifications through setNotificationBroad; others act only in
 * the foreground, posting RxBus BusEvents for SOS, volunteer navigation and cancellation, or
 * logging the user out. Tapping a notification parses the JSON extras and opens the login screen,
 * an ask history, an article, or MainActivity with an SOS bean. State shared with the rest of the
 * app lives in MyApplication statics: getSosBeanMsg writes groupID, and later imStart and imEnd
 * messages are compared against it.
 */
package com.alrilor.mh.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.common.activity.TipDialogActivity;
import com.alrilor.mh.app.daily.activity.Activity_ArticalDetail;
import com.alrilor.mh.app.daily.bean.ArticalBean;
import com.alrilor.mh.app.login.activity.Activity_Login;
import com.alrilor.mh.app.main.activity.Activity_Sos_Volunteer;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.main.bean.SoserBean;
import com.alrilor.mh.app.school.activity.Activity_AskHistory;
import com.alrilor.mh.service.BackgroundService;
import com.alrilor.mh.utils.SharePreferenceUtil;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.Iterator;

import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Set only when a notification arrives in the foreground, and passed to
     * removeLocalNotification on a later tap. As an instance field it carries over only when the
     * same receiver object handles both broadcasts; otherwise it is 0.
     */
    private int notifactionId ;
    @Override
    public void onReceive(Context context, Intent intent) {
    	// Any exception below is caught by the empty catch at the end, and the broadcast is then
    	// dropped without a log. This covers a null bundle, a missing JSON key or a bad number.
    	try {
    		Bundle bundle = intent.getExtras();
    		MyLog.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
    		MyLog.gj(context.toString());
    		
    		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
    			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
    			MyLog.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
    		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
    			MyLog.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
    			processCustomMessage(context, bundle);
    		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
    			//只在前台时记录通知
    			if(!MyApplication.getInstance().isBackground(context)){
    				MyLog.d(TAG, "[MyReceiver] 接收到推送下来的通知");
    				notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
    				MyLog.e("JPush来消息了","用户点击通知了，ID："+notifactionId);
    				MyLog.e("JPush推送Bundle", printBundle(bundle));
    			}
    			
    		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
    			// Without a logged-in user, every tap goes to the login screen and the payload is
    			// ignored.
    			if(MyApplication.getInstance().getUser_2() == null){
    				Intent i = new Intent(context,Activity_Login.class);
    				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
    				context.startActivity(i);
    				return;
    			}
    			MyLog.d(TAG, "[MyReceiver] 用户点击打开了通知");
    			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
    			String type = "";
    			JSONObject obj = null;
    			// If extras is not JSON, obj stays null and type stays "". If it is JSON without a
    			// type key, obj is set but type stays "". Either way the "" branch below uses only
    			// the bundle, never obj.
    			try {
    				obj = new JSONObject(extras);
    				type = obj.getString("type");
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			
    			if("expertAnswer".equals(type)){//专家回答推送
    				JPushInterface.removeLocalNotification(context,notifactionId);
    				if(MyApplication.getInstance().getUser_2() != null){
    					Intent i = new Intent(context, Activity_AskHistory.class);
    					// A missing askid throws JSONException, and the outer catch drops the tap
    					// before any screen opens.
    					i.putExtra("conversationId", obj.getString("askid"));
    					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
    					context.startActivity(i);
    				}else{
    					Intent i = new Intent(context,Activity_Login.class);
    					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
    					context.startActivity(i);
    				}
    			}else if("assist".equals(type) || "other".equals(type) || "".equals(type)){
    				JPushInterface.removeLocalNotification(context,notifactionId);
    				// The toast shows the notification's alert text followed by a pointer to the
    				// message center.
    				Toast.makeText(context, bundle.getString(JPushInterface.EXTRA_ALERT) + "详情请进入消息中心查看！", Toast.LENGTH_LONG).show();
    				MyLog.e("--JPush--协助领取推送=位置类型通知--", bundle.getString(JPushInterface.EXTRA_ALERT));
    			}else if("message".equals(type)){
    				JPushInterface.removeLocalNotification(context,notifactionId);
    				bundle.getString(JPushInterface.EXTRA_MESSAGE);
    				String ss = bundle.getString(JPushInterface.EXTRA_EXTRA);
    				MyLog.e("--JPush--文章更新推送--",ss);
    				Intent i = new Intent(context, Activity_ArticalDetail.class);
    				//文章类型推送
    				ArticalBean bean = new ArticalBean();
    				// All five keys must be present; if any is missing, getString throws and the
    				// article screen is not opened.
    				bean.setTitle(obj.getString("title"));
    				bean.setIs_collection(obj.getString("is_collection"));
    				bean.setCollection_count(obj.getString("collection_count"));
    				bean.setDescription(obj.getString("description"));
    				bean.setHealthid(obj.getString("healthid"));
					i.putExtra("bean",bean);
    				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
    				context.startActivity(i);
    			}else if("sos".equals(type)){
    				JPushInterface.removeLocalNotification(context,notifactionId);
    				bundle.getString(JPushInterface.EXTRA_MESSAGE);
    				String ss = bundle.getString(JPushInterface.EXTRA_EXTRA);
    				MyLog.e("--JPush--sos 广播--",ss);
    				Intent i = new Intent(context, MainActivity.class);
    				// Building the bean also sets MyApplication.groupID from cg before
    				// MainActivity starts; form_push marks the launch as coming from a
    				// notification.
    				i.putExtra("bean",getSosBeanMsg(obj));
    				i.putExtra("form_push",true);
    				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
    				context.startActivity(i);
    			}
    		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
    			MyLog.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
    			
    		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
    			// Defaults to false when the extra is absent.
    			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
    			MyLog.d(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
    		} else {
    			MyLog.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
    		}
    	}catch (Exception e){
    		
    	}

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one log line per extra. The notification id and the connection flag are read with
        // their typed getters, and JSON extras are expanded to one line per JSON key. Example:
        // extras {"type":"sos","sid":"7"} give two lines, one for type and one for sid.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    MyLog.i(TAG, "This message has no Extra data");
                    // Empty extras add no line, only an info log.
                    continue;
                }
                
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    MyLog.e(TAG, "Get message extra JSON error!");
                }
                
            } else {
                // Any other key is read as a string; Bundle returns null for a value of another
                // type, so the line shows null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
    
    
    /**
     * 解析自定义推送消息
     * */
    private void processCustomMessage(Context context, Bundle bundle) {
    	MyLog.e("----PUSH---", bundle.toString());
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        // A missing or empty message is ignored. Invalid JSON, or JSON without a type key, ends in
        // the JSONException catch below.
        if(!TextUtils.isEmpty(message)){
            try {
                JSONObject obj = new JSONObject(message);
                String type = obj.getString("type");
                if("server".equals(type)){
                	// After starting the service, a server message still reaches the checks below
                	// but matches none of them.
                	context.startService(new Intent(context,BackgroundService.class));
                }
    			// These four types become a local notification whether or not the app is in the
    			// foreground.
    			if("assist".equals(obj.getString("type")) || "other".equals(obj.getString("type")) || "message".equals(obj.getString("type"))
    					|| "expertAnswer".equals(obj.getString("type"))){
    				setNotificationBroad(context,obj);
    			}else{
    				// Every other type acts only in the foreground. In the background, only an sos
    				// message becomes a local notification, and only for a logged-in user who is
    				// not already in an SOS.
    				if(!MyApplication.getInstance().isBackground(context)){
    							if("logout".equals(type)){
    							MyLog.e("--踢用户下线---","--当前设备登录的确实是需要踢掉的账号--"+message);
    	        				logout(obj,context);
    				        }else if("sos".equals(type)){
    				        	benginToRescue(obj);
    				        }else if("cancleSos".equals(obj.getString("type"))){
    							cancelSos(context,obj);
    				        }else if("2".equals(obj.getString("type"))){
    				        	// The types "2", "location" and "outnav" map to navProcess steps
    				        	// start, process and end.
    				        	navProcess(obj,"start");
    				        }else if("location".equals(obj.getString("type"))){
    				        	navProcess(obj,"process");
    				        }else if("outnav".equals(obj.getString("type"))){
    				        	navProcess(obj,"end");
    				        }else if("imStart".equals(type) || "1".equals(type)){
    				        	// The event is posted only on the device that asked for help
    				        	// (isSoser), and only when the message's cg equals the stored
    				        	// groupID; messages for other groups are ignored.
    				        	if( !TextUtils.isEmpty(MyApplication.groupID) && MyApplication.isSoser
            							&& MyApplication.groupID.equals(obj.getString("cg"))){
            						BusEvent busEvent = new BusEvent();
            						busEvent.setType(MyConstant.VOLUNTEER_COMING);
            						busEvent.setLat(obj.getString("latitude"));
            						busEvent.setLnt(obj.getString("longitude"));
            						busEvent.setPhone(obj.getString("phoneNumber"));
            	    				RxBus.getInstance().post(busEvent);
            					}
    				        }else if("imEnd".equals(type)){
    				        	if( !TextUtils.isEmpty(MyApplication.groupID) && MyApplication.isSoser
            							&& MyApplication.groupID.equals(obj.getString("cg"))){
            						BusEvent busEvent = new BusEvent();
                					busEvent.setType(975);
                					// The event id carries the group id taken from cg.
                					busEvent.setId(obj.getString("cg"));//groupId
                					busEvent.setPhone(obj.getString("phoneNumber"));
                    				RxBus.getInstance().post(busEvent); 
            					}
    				        }
    				}else if(MyApplication.getInstance().getUser_2() != null && "sos".equals(type) && !MyApplication.isSosState){
    					setNotificationBroad(context,obj);
    				}
    			}
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops any message without phone_number; a missing latitude or longitude falls back to "0".
     * Each step posts only when isSoser is true, and the step name picks the event type.
     */
    private void navProcess(JSONObject obj,String type) {
    	if(TextUtils.isEmpty(getTypeMsgContent(obj,"phone_number",""))){
			return;
		}
    	BusEvent busEvent = new BusEvent();
    	busEvent.setPhone(getTypeMsgContent(obj,"phone_number",""));
    	busEvent.setLat(getTypeMsgContent(obj,"latitude","0"));
    	busEvent.setLnt(getTypeMsgContent(obj,"longitude","0"));
    	if("start".equals(type)){
    		if( MyApplication.isSoser){
    			busEvent.setType(MyConstant.LIGNT_VOLUNTEER_ICON);
				RxBus.getInstance().post(busEvent); 
			}
    	}else if("process".equals(type)){
        	MyLog.gj("getLocation*****************");
    		if( MyApplication.isSoser){
    			busEvent.setType(MyConstant.UPDATE_LOCATION);
				RxBus.getInstance().post(busEvent);
    		}
        }else if("end".equals(type)){
    		if( MyApplication.isSoser){
    			busEvent.setType(MyConstant.UNLIGNT_VOLUNTEER_ICON);
				RxBus.getInstance().post(busEvent); 
			}
        }
	}

	/**
	 * Posts the cancel event only in the foreground, while the volunteer SOS screen is running,
	 * and only when sid equals MyApplication.eventId. A missing sid is logged and nothing is
	 * posted.
	 */
	private void cancelSos(Context context, JSONObject obj) {
		if( !MyApplication.isBackground(context) && Activity_Sos_Volunteer.isRunning){
	            try {
					String eventid = obj.getString("sid");
					if(MyApplication.eventId.equals(eventid)){
						BusEvent busEvent = new BusEvent();
	    				busEvent.setType(MyConstant.CANCEL_VOLUNTEER);
	    				RxBus.getInstance().post(busEvent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * Content and notification id depend on type: 123456 for assist or other, 110 for message, 555
	 * for expertAnswer, and no id for sos. The whole message JSON is attached as extras. A missing
	 * key stops the content setup, but the notification is still scheduled below.
	 */
	private void setNotificationBroad(Context context,JSONObject obj){
		JPushLocalNotification ln = new JPushLocalNotification();  
				ln.setBuilderId(0);  
				try {
					if(obj.getString("type").equals("assist") || "other".equals(obj.getString("type"))){
						MyLog.e("---add本地通知---","辅助领取");
						ln.setContent(obj.getString("msg"));
						ln.setExtras(obj.toString());
						ln.setNotificationId(123456);
					}else if(obj.getString("type").equals("message")){
						MyLog.e("---add本地通知---","文章更新");
						ln.setContent(obj.getString("title"));
						ln.setExtras(obj.toString());
						ln.setNotificationId(110);
					}else if(obj.getString("type").equals("sos")){
						MyLog.e("---add本地通知---","求救推送");
						ln.setExtras(obj.toString());
						ln.setContent("有人求救："+obj.getString("address"));
						ln.setExtras(obj.toString());
					}else if("expertAnswer".equals(obj.getString("type"))){
						ln.setContent(obj.getString("alert"));
						ln.setExtras(obj.toString());
						ln.setNotificationId(555);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ln.setBroadcastTime(System.currentTimeMillis()+50);//50毫秒后显示
				JPushInterface.addLocalNotification(MyApplication.getContext(), ln);
	}
	
	/**
	 * Shows the SOS dialog only for a logged-in user who is not already in an SOS.
	 */
	private void benginToRescue(JSONObject obj) {
		if(MyApplication.getInstance().getUser_2() != null && !MyApplication.isSosState){
			BusEvent busEvent = new BusEvent();
				busEvent.setType(MyConstant.SHOW_SOS_DIALOG);
				busEvent.setBean(getSosBeanMsg(obj));
				RxBus.getInstance().post(busEvent);
		}
	}
	
	/**
	 * Builds the SOS bean from the message. uid, sid and cg are read in one try, so a missing key
	 * leaves it and all later ones "". Example: with no sid, uid is kept and sid and cg stay "".
	 * The other fields fall back to readable defaults, and a non-numeric la or lg throws
	 * NumberFormatException, which reaches the catch in onReceive.
	 */
	private SoserBean getSosBeanMsg(JSONObject obj) {
		SoserBean soserBean = new SoserBean();
		String uid = "";
		String sid = "";
		String cg = "";
		try {
			uid = obj.getString("uid");
			sid =  obj.getString("sid");
			cg =  obj.getString("cg");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String address = getTypeMsgContent(obj, "address", "附近");
		String lg = getTypeMsgContent(obj, "lg", "0");
		String la = getTypeMsgContent(obj, "la", "0");
		String username = getTypeMsgContent(obj, "username", "有人");
		String start_time = getTypeMsgContent(obj, "start_time", "现在");

		soserBean.setAccount(uid);
		soserBean.setEventId(sid);
		soserBean.setStart_time(start_time);
		soserBean.setGroupId(cg);
		soserBean.setUsername(username);
		soserBean.setAddress(address);
		LatLng latLng = new LatLng(Double.parseDouble(la), Double.parseDouble(lg));
		soserBean.setPositon(latLng);
		// Side effect: imStart and imEnd messages are later matched against this group id.
		MyApplication.groupID  = cg;
		return soserBean;
	}
	
	/**
     * 踢掉该设备
     * */
    private void logout(JSONObject obj, Context context) {
    	// Nothing happens without phone_number. The shown text falls back to a fixed notice when
    	// the message key is missing.
    	String number = getTypeMsgContent(obj,"phone_number","");
    	if(TextUtils.isEmpty(number))
    		return;
    	String msg = null;
    	try {
			msg = obj.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
			msg = "您的账号已在其它设备登录";
		}
    	// getUser_2() must be non-null here; otherwise the NullPointerException ends in
    	// onReceive's catch. The user is cleared only when the number matches and a token is
    	// present.
    	if(number.equals(MyApplication.getInstance().getUser_2().getPhone_number()) && !TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())){
    		MyApplication.getInstance().setUser(null);
	        	//当前设备 确实是被下了的账号
	    		//退出登录
	        	if(!Activity_Login.isRunning){
	        		MyLog.e("-----踢下线---"," 需重新登陆");
	        		Intent intent = new Intent(context,TipDialogActivity.class);
	        		intent.putExtra("msg", msg);
	        		SharePreferenceUtil.putString(context, "LAST_PHONE", number);
	        		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
	        		context.startActivity(intent);
	        	}
    	}
	}
	
	/**
	 * Returns the string for key, or errorMsg when the key is missing; the stack trace is still
	 * printed. Example: on {"la":"30.5"}, key lg with default "0" gives "0".
	 */
	private String getTypeMsgContent(JSONObject obj,String key,String errorMsg){
		String result;
			try {
				result = obj.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
				result = errorMsg;
			}
		return result;
	}
}
