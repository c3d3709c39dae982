/*
 * Keyboard built from an XML layout that remembers the key whose first code is 10 and changes that
 * key's label or icon to match the editor's IME action. The Keyboard constructor parses the layout
 * and calls createKeyFromXml for each key, so enterKey is set during super(); because the field
 * has no initializer, that value is kept after construction. If the layout has no such key,
 * updateEnterKeyAppearance does nothing.
 */
package com.android.dazhihui.softkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.elronix.dzh.R;

/**
 * 软键盘，回车键外观随输入框动作变化
 */
public final class EnterKeyKeyboard extends Keyboard {
	
	private Key enterKey;

    public EnterKeyKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    public final void updateEnterKeyAppearance(Resources res, int imeOptions) {
        if(enterKey!=null){
        	// The mask keeps the action bits plus IME_FLAG_NO_ENTER_ACTION, so any value with that
        	// flag set, such as SEARCH with the flag, matches no case and falls to the return
        	// icon.
        	switch (imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
                case EditorInfo.IME_ACTION_GO:
                    enterKey.iconPreview = null;
                    enterKey.icon = null;
                    enterKey.label = res.getText(R.string.label_go_key);
                    break;
                case EditorInfo.IME_ACTION_NEXT:
                    enterKey.iconPreview = null;
                    enterKey.icon = null;
                    enterKey.label = res.getText(R.string.label_next_key);
                    break;
                case EditorInfo.IME_ACTION_SEARCH:
                    // Search shows an icon and no label, while GO, NEXT and SEND show only text.
                    enterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search);
                    enterKey.label = null;
                    break;
                case EditorInfo.IME_ACTION_SEND:
                    enterKey.iconPreview = null;
                    enterKey.icon = null;
                    enterKey.label = res.getText(R.string.label_send_key);
                    break;
                default:
                    // Keep Return
                    enterKey.icon = res.getDrawable(R.drawable.sym_keyboard_return);
                    enterKey.label = null;
                    break;
            }    
        }
        
    }

    @Override
    protected final Key createKeyFromXml(Resources res, Row parent, int x, int y,
            XmlResourceParser parser) {
        Key key = new XmlKey(res, parent, x, y, parser);
        // 10 为回车键的键码
        if (key.codes[0] == 10) {
        	enterKey = key;
        }
        return key;
    }
}
