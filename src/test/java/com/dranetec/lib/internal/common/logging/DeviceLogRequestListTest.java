/*
 * Checks that device logs are split into requests of ten thousand entries at most, in the order
 * given, and that an empty list gives a null request list.
 */
package com.dranetec.lib.internal.common.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceLogRequestListTest {

    @Test
    public void logsGoInBatchesOfTenThousandInOrder() {
        List<DeviceLog> logs = new ArrayList<>();
        for (int i = 0; i < 25_000; i++) {
            logs.add(new DeviceLog(String.valueOf(i), "line " + i));
        }
        List<DeviceLogRequest> requests = new DeviceLogRequestList(logs).getRequests();
        assertEquals(3, requests.size());
        assertEquals(10_000, requests.get(1).getDeviceLogs().size());
        assertEquals(5_000, requests.get(2).getDeviceLogs().size());
        // 25,000 logs give batches of 10,000, 10,000 and 5,000, so the third batch starts with the
        // log whose id is "20000".
        assertEquals("20000", requests.get(2).getDeviceLogs().get(0).getId());
        assertNull(new DeviceLogRequestList(Collections.<DeviceLog>emptyList()).getRequests());
    }
}
