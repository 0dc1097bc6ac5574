/*
 * Checks SyncHelper's SOAP calls against a local StubServer, with ServerConfig's WS base pointed
 * at the stub. The first test shows that url swaps only the host for the base and gives back the
 * URL unchanged once the base is null. callSoapWithRetry for getLatestUpdate should return a
 * status of 0, an array of ServicesInfo and a null third slot. callSoapSimple for getSystemInfo
 * should return the status as a string plus one ParameterData row for each id asked for, and
 * refuse a device whose app version is "0.9" with status "4".
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.sync2.DeviceInfo;
import app.sync2.FieldSpec;
import app.sync2.ParameterData;
import app.sync2.ParameterList;
import app.sync2.ServiceInfoList;
import app.sync2.ServicesInfo;
import app.util.DateFormats;

import com.gardetra.android.config.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.PropertyInfo;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.util.Vector;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SyncHelperTest {
    private static final String LATEST_UPDATE = "https://m.mailservice.example/mobileAppWS/services/GetLatestUpdate";
    private static final String SYSTEM_INFO = "https://m.mailservice.example/mobileAppWS/services/GetSystemInfo";
    private StubServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, Path.of("stubs/data"));
        context = RuntimeEnvironment.getApplication();
        // Set before every test; the first test clears it itself, and the next setup restores it.
        ServerConfig.setBase(context, ServerConfig.WS, server.base());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSettingPointsTheCodesHostAtTheStubAndKeepsItWithoutOne() {
        // The path after the host is kept, so only the stub's base replaces the host part.
        assertEquals(server.base() + "mobileAppWS/services/GetLatestUpdate", ServerConfig.url(ServerConfig.WS, LATEST_UPDATE));
        ServerConfig.setBase(context, ServerConfig.WS, null);
        assertEquals(LATEST_UPDATE, ServerConfig.url(ServerConfig.WS, LATEST_UPDATE));
    }

    @Test
    public void latestUpdateDatesComeBackAsRecords() throws Exception {
        // The UserData element is mapped to DeviceInfo through a FieldSpec, the request carries
        // the property from getUserDataInfo, and the reply is read as a ServiceInfoList.
        Object[] reply = SyncHelper.callSoapWithRetry(ServerConfig.url(ServerConfig.WS, LATEST_UPDATE), "getLatestUpdate",
                new FieldSpec[]{new FieldSpec("UserData", DeviceInfo.class)},
                new PropertyInfo[]{SyncHelper.getUserDataInfo(context)}, new Class[]{ServiceInfoList.class},
                new String[]{"b", "a", "e"}, null, null);
        // Here the status comes back as an Integer 0, while callSoapSimple below gives the string
        // "0".
        assertEquals(0, reply[0]);
        ServicesInfo[] services = (ServicesInfo[]) reply[1];
        assertEquals("LATEST_UPDATE_NEWS", services[0].getServices());
        // Parsing the same text with DateFormats.DATE_TIME_FORMAT keeps the time zone the same on
        // both sides.
        assertEquals(DateFormats.DATE_TIME_FORMAT.parse("2026-12-01T08:00:00"), services[0].getLatestUpdate());
        assertNull(reply[2]);
    }

    @Test
    public void systemInfoServesTheRowsAskedForAndRefusesAnOutdatedApp() {
        // This call takes the element mapping as rows of namespace, element name and class, not as
        // FieldSpec objects.
        Object[] reply = SyncHelper.callSoapSimple(ServerConfig.url(ServerConfig.WS, SYSTEM_INFO), "getSystemInfo",
                new Object[][]{{"com.gardetra.android.wsclient", "UserData", DeviceInfo.class}},
                new PropertyInfo[]{infoIds(154, 155), SyncHelper.getUserDataInfo(context)},
                new Class[]{ParameterList.class}, new String[]{"b", "a"});
        assertEquals("0", reply[0]);
        ParameterData[] rows = (ParameterData[]) reply[1];
        // Two ids were asked for, so two rows come back, in the order of the request.
        assertEquals(2, rows.length);
        assertEquals(155, rows[1].getInfoId().intValue());
        // The stub serves this value on its own base, so the URL points back at the stub.
        assertEquals(server.base() + "mw/hc", rows[1].getParValue());

        // UserData is built by hand here so that the app version can be set to "0.9", replacing
        // the values from getUserDataInfo.
        PropertyInfo oldApp = new PropertyInfo();
        oldApp.setName("UserData");
        oldApp.setValue(new DeviceInfo("d", "m", "15", "u", "0.9"));
        reply = SyncHelper.callSoapSimple(ServerConfig.url(ServerConfig.WS, SYSTEM_INFO), "getSystemInfo",
                new Object[][]{{"com.gardetra.android.wsclient", "UserData", DeviceInfo.class}},
                new PropertyInfo[]{infoIds(-1), oldApp}, new Class[]{ParameterList.class}, new String[]{"b", "a"});
        assertEquals("4", reply[0]);
    }

    /**
     * Builds the infoID property as a Vector of Integer whose element type is named "int", so the
     * ids are sent as a list of int elements.
     */
    private static PropertyInfo infoIds(int... ids) {
        PropertyInfo type = new PropertyInfo();
        type.setName("int");
        PropertyInfo info = new PropertyInfo();
        info.setName("infoID");
        info.setElementType(type);
        Vector<Integer> values = new Vector<>();
        for (int id : ids) {
            values.add(id);
        }
        info.setValue(values);
        return info;
    }
}
