/*
 * Caches the server's URL parsing rules and picks the JavaScript to run for a page URL. loadRules
 * answers from the cache once rules are loaded; otherwise it sends one ParsingRulesLoader request,
 * whose ParsingRulesCallback stores the rules and sets the flags. getJavascriptForUrl finds the
 * first site rule, and within it the first page rule, whose pattern matches the URL. Until rules
 * have loaded, every URL yields null.
 */
package com.seldedex.android.manager;

import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.android.request.ParsingRulesLoader;
import com.seldedex.android.webservice.MidasGetParsingRulesResponseParameters;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

import javax.inject.Singleton;

@Singleton
public class ParsingRuleManager {

    MidasGetParsingRulesResponseParameters.Data.ParsingRule[] parsingRules;
    boolean rulesLoaded = false;
    boolean rulesLoading = false;

    /** Get the matched parsing rule for the url
     *
     * @param urlToParse the url to parse
     * @return matched parsing rule or null if not found
     */
    private MidasGetParsingRulesResponseParameters.Data.ParsingRule findRuleForUrl(String urlToParse) {

        MidasGetParsingRulesResponseParameters.Data.ParsingRule foundRule = null;

        if(parsingRules != null) {
            URL parsedUrl = null;
            try {
                // Serves only as a java.net.URL parse check. A malformed URL leaves parsedUrl null
                // and skips the rule search.
                parsedUrl = new URL(urlToParse);
            } catch (MalformedURLException e)
            {
                // ignore - invalid URL. foundRule is null
            }

            if(parsedUrl != null){
                for(MidasGetParsingRulesResponseParameters.Data.ParsingRule rule: parsingRules){
                    // Pattern.matches needs the whole URL to match. A pattern made of just the
                    // word item does not match a longer URL that contains it.
                    if(Pattern.matches(rule.urlPatternRegex, urlToParse)){
                        foundRule = rule;
                        break;
                    }
                }
            }
        }

        return foundRule;
    }

    private void requestRules(RequestManager requestManager, final ParsingRulesListener callback,
                              final int token) {
        rulesLoading = true;
        ParsingRulesLoader loadRulesCommand = new ParsingRulesLoader();
        loadRulesCommand.addListener(new ParsingRulesCallback(this, callback, token));
        requestManager.execute(loadRulesCommand);
    }


    /** Get the javascript for the given url using parsing rules. */
    public String getJavascriptForUrl(String urlToParse) {

        MidasGetParsingRulesResponseParameters.Data.ParsingRule foundRule = findRuleForUrl(urlToParse);
        String javascript = null;
        if(foundRule != null){
            MidasGetParsingRulesResponseParameters.Data.ParsingRule.PageParsingRule foundPageRule = null;
            for(MidasGetParsingRulesResponseParameters.Data.ParsingRule.PageParsingRule pageRule: foundRule.pageParsingRulesArray){
                if(Pattern.matches(pageRule.urlPatternRegex, urlToParse)){
                    foundPageRule = pageRule;
                    break;
                }
            }

            if(foundPageRule != null){
                // The result stays null when no site rule matches, when no page rule inside it
                // matches, or when the matching page rule's script is itself null.
                javascript = foundPageRule.propertiesJavascript;
            }

        }
        return javascript;
    }

    public void reset() {
        rulesLoaded = false;
        rulesLoading = false;
        parsingRules = null;
    }

    public void loadRules(RequestManager requestQueue, ParsingRulesListener callback, int token) {

        // While a request is in flight, a second caller's callback and token are dropped and that
        // caller is never called back. Only the first caller hears from the pending request.
        if(rulesLoaded) {
            if(callback != null) {
                callback.onRulesLoaded(parsingRules, token);
            }
        } else if(!rulesLoading) {
            requestRules(requestQueue, callback, token);
        }
    }
}
