/*
 * Has no fields; receiving an instance is the only signal it carries.
 */
package com.ixvato.jqk.eventbus;

/**
 * 更新导师的个性化分析
 */

public class PerSonalityAnalysisEvent {
    public PerSonalityAnalysisEvent(){}
}
