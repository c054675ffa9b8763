/*
 * Checks three helpers on their own: time fields read from a timestamp, the list-height fitter,
 * and the error-log writer. Each test builds its input directly, calls one helper, and asserts on
 * the returned value, the layout params, or the file that was written.
 */
package com.jalrevo.tv;

import android.os.Build;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalrevo.tv.utils.FileUtils;
import com.jalrevo.tv.utils.TimeUtils;
import com.jalrevo.tv.utils.ToolsUtils;
import com.jalrevo.tv.utils.WriteErrorLogUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rules of the time, list and error-log helpers. */
public class UtilitiesTest extends AppTestBase {

    @Test
    public void timeHelpersGiveTheSecondsTheWeekdayIndexAndShortPatterns() throws Exception {
        // The date is parsed in the default time zone, so the asserted seconds, weekday and HH:mm
        // are those of this local time wherever the test runs.
        long monday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-06-03 08:15:42").getTime();

        assertEquals(42, TimeUtils.getSecondByTimeStamp(monday));
        // A Monday gives weekday index 1.
        assertEquals(1, TimeUtils.getWeekByTime(monday));
        assertEquals("08:15", ToolsUtils.getDateType(monday, "HH:mm"));
    }

    @Test
    public void anEmptyListViewIsGivenNoHeight() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setDividerHeight(1);
        // The adapter has no items, so the fitted height comes out as 0 instead of staying
        // WRAP_CONTENT.
        list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, new ArrayList<>()));

        ToolsUtils.setListViewHeightBasedOnChildren(list);

        assertEquals(0, list.getLayoutParams().height);
    }

    @Test
    public void anErrorReportIsWrittenWhenADeviceFieldIsUnknown() throws Exception {
        // The report goes to external storage, so storage is marked as mounted; setting Build.TAGS
        // to null checks that an unknown device field is written as "TAGS=null" and the report is
        // still produced.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReflectionHelpers.setStaticField(Build.class, "TAGS", null);

        WriteErrorLogUtils.writeErrorLog(RuntimeEnvironment.getApplication(), new IllegalStateException("价格方案不存在"), "getProductList", "code=09", "");

        File folder = new File(FileUtils.getPath(FileUtils.FolderType.ERROR_LOG));
        // The report is written asynchronously, so the test waits for exactly one non-empty file
        // in the folder.
        waitFor(() -> folder.listFiles() != null && folder.listFiles().length == 1 && folder.listFiles()[0].length() > 0);
        String report = new String(Files.readAllBytes(folder.listFiles()[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report, report.contains("TAGS=null") && report.contains("价格方案不存在") && report.contains("code=09"));
    }
}
