/*
 * Builds and checks MD5 signatures made from a secret key joined to a single key name, never to
 * any value. getSign flattens a JSON object into a string map via Json2Map, sorts the key names
 * and signs only the smallest. checkSign recomputes through getFirstKeySign, which takes the map's
 * first key in its own iteration order with no sorting, and compares the result to the given sign.
 */
package mh.alrilor.com.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据验签和加签工具类
 */
public class MapMd5Utils {


    /**
     * Throws NullPointerException when sign is null; otherwise true only if it matches the
     * recomputed string exactly, case included.
     */
    public static boolean checkSign(String sign,String key, Map m){
        return sign.equals(getFirstKeySign(key, m));
    }

    /**
     * An empty map makes it.next() throw NoSuchElementException, and a key that is not a String
     * fails the cast.
     */
    public static String getFirstKeySign(String key, Map m){
        MD5 md5 = new MD5();
        Iterator it = m.keySet().iterator();
        String m_key = (String) it.next();
        System.out.println("email-"+m_key);
        return md5.getMD5ofStr(key + m_key);
    }


    public static String getSign(String key, JSONObject json){
        MyLog.e("md5",json.toString());
        Map m =  Json2Map(json);
        MD5 md5 = new MD5();
        Iterator it = m.keySet().iterator();
        List<String> list = new ArrayList<>();
        while (it.hasNext()) {
            String m_key = (String) it.next();
            list.add(m_key);
        }
        // Natural String order, so for keys b and a the list becomes [a, b] and only a enters the
        // signature. An empty JSON object leaves the list empty and list.get(0) throws
        // IndexOutOfBoundsException.
        Collections.sort(list);
        for (int i = 0; i < list.size(); i++) {
        }
        // 签名 = md5(密钥 + 排序后的第一个键名)
        String sign = md5.getMD5ofStr(key+list.get(0));
        MyLog.gj("list===>0====>:"+list.get(0));
        return sign;
    }

    /**
     * Stores each value in its toString form; a key whose lookup throws JSONException is printed
     * and left out of the map.
     */
    private static Map Json2Map(JSONObject json) {
        Iterator ite = json.keys();
        //定义一个map存放json对象的key/value
        Map<String,String> map = new HashMap<String, String>();
        while (ite.hasNext()) {
            String key = ite.next().toString();
            String value;
            try {
                value = json.get(key).toString();
                map.put(key,value);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return map;
    }
}
