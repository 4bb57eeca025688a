/*
 * Builds an MD5 signature from a secret key concatenated with one key name taken from a parameter
 * map, and compares signatures. main fills a four-entry map and logs the result of
 * getFirstKeySign. getSign sorts the key names first, so its result does not depend on map order.
 * Parameter values never enter either hash.
 */
package com.alrilor.mh.app.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mh.alrilor.com.utils.MD5;
import mh.alrilor.com.utils.MyLog;

public class test {
    public static void main(String[] args){
        Map<String, String> params = new HashMap<String, String>();
        params.put("quin", "3");
        params.put("answer", "1");
        params.put("try", "2");
        params.put("user", "4");
        String key = "YOUR_SIGN_KEY";
        String sign = getFirstKeySign(key, params);
        MyLog.gj(sign);
    }

    /**
     * Recomputes the signature with getSign, not getFirstKeySign. A null sign throws
     * NullPointerException on equals.
     */
    public static boolean checkSign(String sign, String key, Map m){
        boolean flag = false;
        String sign_2 = getSign(key, m);
        if (sign.equals(sign_2))
            flag = true;
        return flag;
    }

    public static String getFirstKeySign(String key, Map m){
        MD5 md5 = new MD5();
        Iterator it = m.keySet().iterator();
        // Takes whichever key the HashMap iterator yields first, so the choice follows hashing
        // order rather than insertion order. An empty map throws NoSuchElementException here.
        String m_key = (String) it.next();

        System.out.println("email-"+m_key);

        return md5.getMD5ofStr(key+m_key);
    }


    public static String getSign(String key, Map m){


        MD5 md5 = new MD5();

        // 第一步：遍历键值对
        Iterator it = m.keySet().iterator();

        List<String> list = new ArrayList<>();

        while (it.hasNext()) {
            String m_key = (String) it.next();
            System.out.println("email-"+m_key);
            list.add(m_key);
        }
        //2:执行排序
        Collections.sort(list);
        for (int i = 0; i < list.size(); i++) {
            System.out.println("list====>i====>:" + list.get(i));
        }

        // Only the alphabetically smallest key is hashed. With keys quin, answer, try and user the
        // sort gives answer first, so the result is MD5(key + "answer"). An empty map throws
        // IndexOutOfBoundsException.
        return md5.getMD5ofStr(key+list.get(0));

    }

}
