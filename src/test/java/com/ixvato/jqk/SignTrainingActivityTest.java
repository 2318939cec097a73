/*
 * Follows the guest study tab's third row to the 报名培训 article list, opens the first article, and
 * pulls the first href out of the HTML its web view was given. That link, handed to the web view's
 * client, must be intercepted and must open SignTrainingActivity on the same URL with DOM storage
 * enabled.
 */
package com.ixvato.jqk;

import android.webkit.WebView;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 学习 → 报名培训 → an article's sign-up link opens the training page (SignTrainingActivity). */
public class SignTrainingActivityTest extends MarketingTestCase {

    @Test
    public void theSignUpLinkOfATrainingArticleOpensTheTrainingPage() throws Exception {
        tap(row(guestStudyTab(), 2));
        LearningCenterListActivity list = next(LearningCenterListActivity.class);
        settle();
        assertEquals("报名培训", text(list, R.id.tv_title));
        tap(row(list.findViewById(R.id.rlv_learning_center_list), 0).findViewById(R.id.rlt_learning_center_item));
        LearningCenterListDetailActivity article = next(LearningCenterListDetailActivity.class);
        settle();
        WebView web = article.findViewById(R.id.webView_learning);
        // The article body is loaded with loadDataWithBaseURL, so the link is read from that data,
        // and the pattern takes the first double-quoted href value.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(link.find());
        // A true result means the client handled the URL itself instead of letting the article
        // view navigate, and that handling starts the training screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));

        SignTrainingActivity training = next(SignTrainingActivity.class);
        WebView page = training.findViewById(R.id.webView_learnings);
        assertEquals(link.group(1), shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getDomStorageEnabled());
    }
}
