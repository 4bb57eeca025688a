/*
 * Feeds raw server replies to MyLocalJsonParser.json2Bean and checks the ObjectWrap it returns. A
 * success reply maps resultData onto the given class. A failure reply keeps errCode and leaves
 * resultData null. A resultData that is an array instead of an object yields requestStatus "0" and
 * a fixed parse-failure message.
 */
package mh.alrilor.com.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The reply envelope every presenter reads, as MyLocalJsonParser builds it. */
@RunWith(com.alrilor.mh.AppRunner.class)
public class MyLocalJsonParserTest {

    /**
     * The field names match the keys inside resultData, since the first test reads them back from
     * those keys.
     */
    public static class Box {
        String innerid;
        String latitude;
    }

    @Test
    public void replyBecomesTypedBean() {
        ObjectWrap<Box> w = new MyLocalJsonParser().json2Bean(
                "{\"requestStatus\":\"1\",\"errCode\":\"\",\"errMsg\":\"\",\"resultData\":{\"innerid\":\"b7\",\"latitude\":\"39.9\"}}",
                Box.class);
        assertEquals("1", w.getRequestStatus());
        assertEquals("b7", w.getResultData().innerid);
        assertEquals("39.9", w.getResultData().latitude);
    }

    @Test
    public void failureAndMalformedReplies() {
        ObjectWrap<Box> fail = new MyLocalJsonParser().json2Bean(
                "{\"requestStatus\":\"0\",\"errCode\":\"E026\",\"errMsg\":\"not certified\"}", Box.class);
        assertEquals("E026", fail.getErrCode());
        assertNull(fail.getResultData());

        ObjectWrap<Box> bad = new MyLocalJsonParser().json2Bean("{\"resultData\":[1,2]}", Box.class);
        assertEquals("0", bad.getRequestStatus());
        assertEquals("数据解析失败！", bad.getErrMsg());
    }
}
