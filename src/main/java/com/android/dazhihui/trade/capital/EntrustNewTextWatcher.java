/*
 * Text watcher for EntrustNew that, on each text change, copies priceEdit's text into priceText
 * and adjusts priceState. An empty price resets priceState to value 0, inactive. When codeEdit
 * holds six characters and priceMode is 0, EntrustNew.updateEntrustInfo runs. For types other than
 * 卖出 with a non-zero priceMode, priceState goes to value 0 but active.
 */
package com.android.dazhihui.trade.capital;

import android.text.Editable;
import android.text.TextWatcher;

final class EntrustNewTextWatcher implements TextWatcher
{
        final EntrustNew owner;
        
        EntrustNewTextWatcher(EntrustNew owner)
        {
                this.owner = owner;
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
                // The argument s is not used; priceEdit is read directly, so the copy is the same
                // whichever field's change triggered this call.
                this.owner.priceText = this.owner.priceEdit.getText().toString();
                if (this.owner.priceEdit.getText().toString().length() == 0)
                {
                        this.owner.priceState.value = 0;
                        this.owner.priceState.active = false;
                }
                // Six characters is the same code length that EntrustNewSubmitClick requires;
                // shorter or longer codes skip everything below.
                if (this.owner.codeEdit.getText().toString().length() == 6)
                {
                        // For 卖出 a non-zero priceMode does nothing further, while other types with
                        // a non-zero priceMode reach the final branch.
                        if ("卖出".equals(this.owner.entrustType))
                        {
                                if (this.owner.priceMode == 0)
                                {
                                        EntrustNew.updateEntrustInfo(this.owner);
                                }
                        }
                        else if (this.owner.priceMode == 0)
                        {
                                EntrustNew.updateEntrustInfo(this.owner);
                        }
                        else
                        {
                                this.owner.priceState.value = 0;
                                this.owner.priceState.active = true;
                        }
                }
        }

}
