/*
 * Checks that Resources.getResources picks the table for the default locale, and that the sample
 * sheets' strings stay English under the Japanese and simplified Chinese locales.
 */
package sybase.mlprofiler;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class ResourcesTest
{
    /**
     * Saved when the test object is made, so restoreLocale can put it back and later tests keep
     * the machine's locale.
     */
    private Locale _locale = Locale.getDefault();

    @After
    public void restoreLocale()
    {
        Locale.setDefault(_locale);
    }

    @Test
    public void localeTablesAnswerUnderTheirLocalesAndTheSheetsKeepEnglish()
    {
        Locale.setDefault(Locale.JAPAN);
        assertEquals(WatchDialogResources_ja.class, Resources.getResources("WatchDialogResources").getClass());
        assertEquals("\u8FFD\u52A0(&A)", Resources.getMLString("WatchDialogResources", "BUTTON_ADD"));
        assertEquals("\u4e00\u822c", Resources.getMLString("SyncPropertyResources", "STR_GENERAL"));
        // The test expects the base English text for this table, even under the Japanese locale.
        assertEquals("General", Resources.getMLString("SamplePropertyResources", "STR_GENERAL"));

        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        Resources zh = Resources.getResources("WatchDialogResources");
        assertEquals(WatchDialogResources_zh_CN.class, zh.getClass());
        assertEquals("\u6DFB\u52A0(&A)", zh.getMLString("BUTTON_ADD"));
        assertEquals("General", Resources.getMLString("SamplePropertyResources", "STR_GENERAL"));
    }
}
