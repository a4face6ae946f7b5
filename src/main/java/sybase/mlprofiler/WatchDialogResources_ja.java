/*
 * Supplies the Japanese texts for the watch dialogs as a fixed table of key/text pairs, which
 * callers reach only through getContents. The class extends Resources and implements
 * IWatchDialogResources. Its only behaviour is to return the static _contents array, and nothing
 * in it changes after class initialization.
 */
package sybase.mlprofiler;

/**
 * The 44 keys here match those of WatchDialogResources_zh_CN by name and in the same order, so a
 * key added to one table is missing from the other until it is added there too.
 */
public class WatchDialogResources_ja extends Resources implements IWatchDialogResources
{
    
    /**
     * Returns the static array itself rather than a copy, so every call and every caller gets the
     * same row objects.
     */
    @Override
    public Object[][] getContents() {
        return _contents;
    }
    
	/**
	 * Each row is a pair with the String key in column 0 and the localized String in column 1.
	 * Some texts keep a literal "&" before one letter inside parentheses. ERR_DELETE_SYSTEM_WATCH,
	 * ERR_BAD_NUMBER and ERR_BAD_DATE carry a {0} argument slot in java.text.MessageFormat syntax,
	 * so any filling-in happens outside this class. Each //$NON-NLS-1$ marker tells Eclipse not to
	 * flag that line's string literal as unexternalized. The comma after the last row is legal in
	 * a Java array initializer. Label texts put a space before the trailing colon.
	 */
	static final Object[][] _contents = {
		{"MANAGER_ACCESSIBLE_DESCRIPTION", "\u3053\u306e\u30c0\u30a4\u30a2\u30ed\u30b0\u306f\u3001\u30a6\u30a9\u30c3\u30c1\u306e\u7ba1\u7406\u306b\u4f7f\u7528\u3057\u307e\u3059\u3002"},  //$NON-NLS-1$
		{"BUTTON_ADD", "\u8FFD\u52A0(&A)"},  //$NON-NLS-1$
		{"BUTTON_REMOVE", "\u524A\u9664(&R)"},  //$NON-NLS-1$
		{"LABEL_AVAILABLE", "\u4F7F\u7528\u53EF\u80FD\u306A\u30A6\u30A9\u30C3\u30C1(&I) :"},  //$NON-NLS-1$
		{"LABEL_CURRENT", "\u73FE\u5728\u306E\u30A6\u30A9\u30C3\u30C1(&C) :"},  //$NON-NLS-1$
		{"BUTTON_NEW", "\u65B0\u898F(&N)"},  //$NON-NLS-1$
		{"BUTTON_EDIT", "\u7DE8\u96C6(&E)"},  //$NON-NLS-1$
		{"BUTTON_DELETE", "\u524A\u9664(&D)"},  //$NON-NLS-1$
		{"BUTTON_MOVE_UP", "\u4E0A\u3078\u79FB\u52D5(&U)"},  //$NON-NLS-1$
		{"BUTTON_MOVE_DOWN", "\u4E0B\u3078\u79FB\u52D5(&M)"},  //$NON-NLS-1$
		{"BUTTON_ADD_ALL", "\u3059\u3079\u3066\u8FFD\u52A0(&L)"},  //$NON-NLS-1$
		{"BUTTON_REMOVE_ALL", "\u3059\u3079\u3066\u524A\u9664(&V)"},  //$NON-NLS-1$
		{"TITLE", "\u30A6\u30A9\u30C3\u30C1\u306E\u7DE8\u96C6"},  //$NON-NLS-1$
		{"WATCH_ACCESSIBLE_DESCRIPTION", "\u3053\u306e\u30c0\u30a4\u30a2\u30ed\u30b0\u306f\u30a6\u30a9\u30c3\u30c1\u306e\u7de8\u96c6\u307e\u305f\u306f\u4f5c\u6210\u306b\u4f7f\u7528\u3057\u307e\u3059\u3002"},  //$NON-NLS-1$
		{"NEW_TITLE", "\u65B0\u3057\u3044\u30A6\u30A9\u30C3\u30C1"},  //$NON-NLS-1$
		{"LABEL_PROPERTY", "\u30D7\u30ED\u30D1\u30C6\u30A3(&P) :"},  //$NON-NLS-1$
		{"LABEL_CONDITIONS", "\u6761\u4ef6"}, //$NON-NLS-1$
		{"LABEL_OPERATOR", "\u6f14\u7b97\u5b50(&T) :"}, //$NON-NLS-1$
		{"LABEL_VALUE", "\u5024(&V) :"},  //$NON-NLS-1$
		{"STR_EQUALS", "\u7B49\u3057\u3044"},  //$NON-NLS-1$
		{"STR_NOT_EQUALS",  "\u7B49\u3057\u304F\u306A\u3044"},  //$NON-NLS-1$
		{"STR_CONTAINS", "\u542B\u3080"},  //$NON-NLS-1$
		{"STR_STARTS_WITH", "\u958B\u59CB\u3059\u308B"},  //$NON-NLS-1$
		{"STR_ENDS_WITH", "\u7D42\u4E86\u3059\u308B"},  //$NON-NLS-1$
		{"STR_LESS_THAN", "\u3088\u308A\u5C0F"},  //$NON-NLS-1$
		{"STR_GREATER_THAN", "\u3088\u308A\u5927"},  //$NON-NLS-1$
		{"COL_PROPERTY", "\u30D7\u30ED\u30D1\u30C6\u30A3"},  //$NON-NLS-1$
		{"COL_OPERATOR", "\u6F14\u7B97\u5B50"},  //$NON-NLS-1$
		{"COL_VALUE", "\u5024"}, //$NON-NLS-1$
		{"LABEL_NAME", "\u540D\u524D(&N) :"},  //$NON-NLS-1$
		{"LABEL_SYNC_DISPLAY", "\u540C\u671F\u306E\u8868\u793A"},  //$NON-NLS-1$
		{"LABEL_DISPLAY_PATTERN", "\u30C1\u30E3\u30FC\u30C8\u30D1\u30BF\u30FC\u30F3(&E) :"},  //$NON-NLS-1$
		{"LABEL_OVERVIEW_COLOR", "\u6982\u8981\u306E\u8272(&I) :"}, //$NON-NLS-1$
		{"ERR_DELETE_SYSTEM_WATCH", "\u30A6\u30A9\u30C3\u30C1 '{0}' \u306F\u7D44\u307F\u8FBC\u307E\u308C\u3066\u3044\u308B\u306E\u3067\u524A\u9664\u3067\u304D\u307E\u305B\u3093\u3002"},  //$NON-NLS-1$
		{"ERR_NO_VALUE", "\u3053\u306E\u6761\u4ef6\u306B\u306F\u5024\u304C\u5FC5\u9808\u3067\u3059\u3002"},  //$NON-NLS-1$
		{"ERR_BAD_NUMBER", "\u5024 '{0}' \u306F\u6709\u52B9\u306A\u6570\u5024\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002"},  //$NON-NLS-1$
		{"ERR_BAD_DATE", "\u5024 '{0}' \u306F\u6709\u52B9\u306A\u65E5\u4ED8\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002"},  //$NON-NLS-1$
		{"ERR_NO_NAME", "\u3053\u306E\u30A6\u30A9\u30c3\u30C1\u306B\u306F\u540D\u524D\u304C\u5FC5\u9808\u3067\u3059\u3002"},  //$NON-NLS-1$
		{"ERR_NO_CONDITIONS", "\u30A6\u30A9\u30C3\u30C1\u306B\u306F\u5C11\u306A\u304F\u3068\u3082 1 \u3064\u306E\u6761\u4ef6\u304C\u5FC5\u8981\u3067\u3059\u3002"},  //$NON-NLS-1$
		{"WATCH_NAME_ACTIVE", "\u30A2\u30AF\u30C6\u30A3\u30D6"},  //$NON-NLS-1$
		{"WATCH_NAME_BLOCKED", "\u30D6\u30ED\u30C3\u30AF\u6E08\u307F"},  //$NON-NLS-1$
		{"WATCH_NAME_COMPLETED", "\u5B8C\u4E86"},  //$NON-NLS-1$
		{"WATCH_NAME_FAILED", "\u5931\u6557"},  //$NON-NLS-1$
		{"TITLE_MANAGER", "\u30A6\u30A9\u30C3\u30C1\u30DE\u30CD\u30FC\u30B8\u30E3"},  //$NON-NLS-1$
		
	};
}
