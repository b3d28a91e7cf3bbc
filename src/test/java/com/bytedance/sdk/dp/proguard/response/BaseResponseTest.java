/*
 * Each test parses JSON into BaseResponse or a typed subclass. It checks the parsed fields and
 * defaults, the state kept across repeated parses, and which parses log a ret code. Those codes
 * are read back from Robolectric's ShadowLog under the RetCodeMonitor tag, and each test expects
 * to see only the reports it caused.
 */
package com.bytedance.sdk.dp.proguard.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.dp.proguard.model.ListItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseResponseTest {

    /**
     * Messages only, in logging order, such as "ret code: 0".
     */
    private static List<String> reported() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RetCodeMonitor")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void parsesServerResponse() throws Exception {
        BaseResponse<Object> response = new BaseResponse<>();
        response.parseJson(new JSONObject(
                "{\"ret\":0,\"msg\":\"ok\",\"req_id\":\"r1\",\"extra\":{\"ad_mode\":2,\"abtest\":\"b\"}}"));

        assertTrue(response.isSuccess());
        assertEquals("ok", response.getMsg());
        assertEquals("r1", response.getReqId());
        assertEquals(2, response.getExtra().getAdMode());
        assertEquals("b", response.getExtra().getAbTest());
        // One parse that has a ret gives exactly one report.
        assertEquals(Collections.singletonList("ret code: 0"), reported());
    }

    @Test
    public void keepsWhatTheJsonLacks() throws Exception {
        BaseResponse<Object> response = new BaseResponse<>();
        // A null JSON leaves every default: ret -1, so not success, ad mode -1 and abtest null,
        // and nothing is logged.
        response.parseJson(null);
        assertEquals(-1, response.getRet());
        assertFalse(response.isSuccess());
        assertEquals(-1, response.getExtra().getAdMode());
        assertNull(response.getExtra().getAbTest());
        assertTrue(reported().isEmpty());

        // An empty extra object still leaves ad mode at -1, and ret 7 is not success.
        response.parseJson(new JSONObject("{\"ret\":7,\"extra\":{}}"));
        BaseResponse.ExtraInfo extra = response.getExtra();
        assertFalse(response.isSuccess());
        assertEquals(-1, extra.getAdMode());
        // Parsing {} sets ret to 0 and msg to "" but keeps the same ExtraInfo object because extra
        // is absent. It still reports, so "ret code: 0" is logged even without a ret key.
        response.parseJson(new JSONObject("{}"));
        assertEquals(0, response.getRet());
        assertEquals("", response.getMsg());
        assertSame(extra, response.getExtra());
        assertEquals(List.of("ret code: 7", "ret code: 0"), reported());
    }

    @Test
    public void typedResponsesCarryTheirData() throws Exception {
        JSONObject json = new JSONObject("{\"ret\":3,\"msg\":\"m\"}");
        TextResponse text = new TextResponse();
        // TextResponse parses the same ret, yet the test expects no report from it, unlike
        // BaseResponse and ListResponse.
        text.parseJson(json);
        text.setText("t");
        assertEquals(3, text.getRet());
        assertEquals("t", text.getText());
        assertTrue(reported().isEmpty());

        ListResponse list = new ListResponse();
        list.parseJson(json);
        // The list is empty, not null, before any data is set.
        assertTrue(list.getList().isEmpty());
        List<ListItem> items = List.of(new ListItem());
        list.setData(items);
        list.setDataArray(new JSONArray("[1]"));
        // setData keeps the given list object itself, and getDataArray returns the one-element
        // array that was set.
        assertSame(items, list.getData());
        assertEquals(1, list.getDataArray().length());
        // Only the ListResponse parse of ret 3 was reported.
        assertEquals(List.of("ret code: 3"), reported());
    }
}
