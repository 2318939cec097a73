/*
 * Assigns the training page's WebView and progress bar to a SignTrainingActivity from the views
 * found by id, and reset clears both references to null.
 */
package com.ixvato.jqk;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class SignTrainingActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SignTrainingActivity target, Object source)
  {
    target.webView = ((WebView)finder.findRequiredView(source, R.id.webView_learnings, "field 'webView'"));
    target.progressBar = ((ProgressBar)finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"));
  }

  public static void reset(SignTrainingActivity target)
  {
    target.webView = null;
    target.progressBar = null;
  }
}
