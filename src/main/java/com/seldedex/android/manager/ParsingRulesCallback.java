/*
 * Applies the parsing-rules response to ParsingRuleManager. On a successful reply it stores the
 * rules, marks them loaded and passes them to the listener with the caller's token.
 */
package com.seldedex.android.manager;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.android.request.ParsingRulesLoader;
import com.seldedex.android.request.ParsingRulesResponse;
import com.seldedex.android.webservice.MidasErrorCode;

class ParsingRulesCallback implements TaskListener<ParsingRulesLoader, ParsingRulesResponse> {

    final ParsingRuleManager owner;
    final ParsingRulesListener callback;
    final int index;

    ParsingRulesCallback(ParsingRuleManager owner, ParsingRulesListener callback,
                         int index) {
        this.owner = owner;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public <P extends Result<ParsingRulesLoader, ParsingRulesResponse>> void onResult(P data) {

        if (data.getStatus() == Status.SUCCESS) {
            ParsingRulesResponse response = data.getData();

            if(response.getResponse().getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {

                if(response.getResponse().getData() != null){
                    // With no data block, rules from any earlier load remain in place and are
                    // still reported as loaded.
                    owner.parsingRules = response.getResponse().getData().Rules;
                }
                owner.rulesLoaded = true;

                if (callback != null) {
                    callback.onRulesLoaded(owner.parsingRules, index);
                }
            }
        }

        // Runs on every outcome, after any listener call. A failed load therefore lets the next
        // loadRules send a fresh request.
        owner.rulesLoading = false;
    }

    @Override
    public void onEvent(TaskEvent e) { }

}
