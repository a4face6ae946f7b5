/*
 * Holds the Simplified Chinese texts for the watch dialogs in a static table of key/text pairs,
 * exposed only through getContents, and nothing in it changes after class initialization.
 */
package sybase.mlprofiler;

/**
 * Its rows follow WatchDialogResources_ja key for key and in the same order, so each new dialog
 * string needs a row in both tables for the two to stay aligned.
 */
public class WatchDialogResources_zh_CN extends Resources implements IWatchDialogResources
{
    
    /**
     * Hands back _contents directly, with no copy, so every caller shares one array object.
     */
    @Override
    public Object[][] getContents() {
        return _contents;
    }

	/**
	 * The layout matches the Japanese table: key in column 0, text in column 1, with the same {0}
	 * slots in the three error rows that name a value or a watch. Unlike the Japanese table, label
	 * texts put the colon straight after the mnemonic parentheses, with no space. The blank line
	 * and trailing comma after TITLE_MANAGER add no row.
	 */
	static final Object[][] _contents = {
		{"MANAGER_ACCESSIBLE_DESCRIPTION", "\u6B64\u5BF9\u8BDD\u6846\u7528\u4E8E\u7BA1\u7406\u76D1\u89C6\u9879\u76EE\u3002"},  //$NON-NLS-1$
		{"BUTTON_ADD", "\u6DFB\u52A0(&A)"},  //$NON-NLS-1$
		{"BUTTON_REMOVE", "\u5220\u9664(&R)"},  //$NON-NLS-1$
		{"LABEL_AVAILABLE", "\u53EF\u7528\u76D1\u89C6\u9879\u76EE(&I):"},  //$NON-NLS-1$
		{"LABEL_CURRENT", "\u5F53\u524D\u76D1\u89C6\u9879\u76EE(&C):"},  //$NON-NLS-1$
		{"BUTTON_NEW", "\u65B0\u5EFA(&N)"},  //$NON-NLS-1$
		{"BUTTON_EDIT", "\u7F16\u8F91(&E)"},  //$NON-NLS-1$
		{"BUTTON_DELETE", "\u5220\u9664(&D)"},  //$NON-NLS-1$
		{"BUTTON_MOVE_UP", "\u4E0A\u79FB(&U)"},  //$NON-NLS-1$
		{"BUTTON_MOVE_DOWN", "\u4E0B\u79FB(&M)"},  //$NON-NLS-1$
		{"BUTTON_ADD_ALL", "\u5168\u90E8\u6DFB\u52A0(&L)"},  //$NON-NLS-1$
		{"BUTTON_REMOVE_ALL", "\u5168\u90E8\u5220\u9664(&V)"},  //$NON-NLS-1$
		{"TITLE", "\u7F16\u8F91\u76D1\u89C6\u9879\u76EE"},  //$NON-NLS-1$
		{"WATCH_ACCESSIBLE_DESCRIPTION", "\u6b64\u5bf9\u8bdd\u6846\u7528\u4e8e\u7f16\u8f91\u6216\u521b\u5efa\u76d1\u89c6\u9879\u76ee\u3002"},  //$NON-NLS-1$
		{"NEW_TITLE", "\u65B0\u5EFA\u76D1\u89C6\u9879\u76EE"},  //$NON-NLS-1$
		{"LABEL_PROPERTY", "\u5C5E\u6027(&P):"},  //$NON-NLS-1$
		{"LABEL_CONDITIONS", "\u6761\u4ef6"}, //$NON-NLS-1$
		{"LABEL_OPERATOR", "\u8FD0\u7B97\u7B26(&T):"},  //$NON-NLS-1$
		{"LABEL_VALUE", "\u503C(&V):"},  //$NON-NLS-1$
		{"STR_EQUALS", "\u7B49\u4E8E"},  //$NON-NLS-1$
		{"STR_NOT_EQUALS", "\u4E0D\u7B49\u4E8E"},  //$NON-NLS-1$
		{"STR_CONTAINS", "\u5305\u542B"},  //$NON-NLS-1$
		{"STR_STARTS_WITH", "\u5F00\u59CB\u4E3A"},  //$NON-NLS-1$
		{"STR_ENDS_WITH", "\u7ED3\u675F\u4E3A"},  //$NON-NLS-1$
		{"STR_LESS_THAN", "\u5C0F\u4E8E"},  //$NON-NLS-1$
		{"STR_GREATER_THAN", "\u5927\u4E8E"},  //$NON-NLS-1$
		{"COL_PROPERTY", "\u5C5E\u6027"},  //$NON-NLS-1$
		{"COL_OPERATOR", "\u8FD0\u7B97\u7B26"},  //$NON-NLS-1$
		{"COL_VALUE", "\u503C"}, //$NON-NLS-1$
		{"LABEL_NAME", "\u540D\u79F0(&N):"},  //$NON-NLS-1$
		{"LABEL_SYNC_DISPLAY", "\u540C\u6B65\u663E\u793A"},  //$NON-NLS-1$
		{"LABEL_DISPLAY_PATTERN", "\u56FE\u8868\u6A21\u5F0F(&E):"},  //$NON-NLS-1$
		{"LABEL_OVERVIEW_COLOR", "\u4E00\u89C8\u8868\u989C\u8272(&I):"},  //$NON-NLS-1$
		{"ERR_DELETE_SYSTEM_WATCH", "\u65E0\u6CD5\u5220\u9664\u76D1\u89C6\u9879\u76EE '{0}'\uFF0C\u56E0\u4E3A\u5B83\u662F\u5185\u7F6E\u7684\u3002"},  //$NON-NLS-1$
		{"ERR_NO_VALUE", "\u6B64\u6761\u4ef6\u9700\u8981\u503C\u3002"},  //$NON-NLS-1$
		{"ERR_BAD_NUMBER", "\u503C '{0}' \u4E0D\u662F\u6709\u6548\u6570\u5B57\u3002"},  //$NON-NLS-1$
		{"ERR_BAD_DATE", "\u503C '{0}' \u4E0D\u662F\u6709\u6548\u65E5\u671F\u3002"},  //$NON-NLS-1$
		{"ERR_NO_NAME", "\u6B64\u76D1\u89C6\u9879\u76EE\u9700\u8981\u540D\u79F0\u3002"},  //$NON-NLS-1$
		{"ERR_NO_CONDITIONS", "\u76D1\u89C6\u9879\u76EE\u81F3\u5C11\u9700\u8981\u4E00\u4E2A\u6761\u4EF6\u3002"},  //$NON-NLS-1$
		{"WATCH_NAME_ACTIVE", "\u6D3B\u52A8\u7684"},  //$NON-NLS-1$
		{"WATCH_NAME_BLOCKED", "\u963B\u585E\u7684"},  //$NON-NLS-1$
		{"WATCH_NAME_COMPLETED", "\u5DF2\u5B8C\u6210"},  //$NON-NLS-1$
		{"WATCH_NAME_FAILED", "\u5931\u8D25"},  //$NON-NLS-1$
		{"TITLE_MANAGER", "\u76D1\u89C6\u9879\u76EE\u7BA1\u7406\u5668"},  //$NON-NLS-1$
		
	};
}
