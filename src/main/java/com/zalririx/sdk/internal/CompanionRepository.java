package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.companion.CompanionDraft;

import kotlin.coroutines.Continuation;

/**
 * Companions are addressed by a String id, and the draft type serves both for create and for
 * update.
 */
public interface CompanionRepository {
    Object createCompanion(CompanionDraft draft, d_2 continuation);
    Object fetchCompanion(String id, d_2 continuation);
    Object fetchCompanions(d_2 continuation);
    Object deleteCompanion(String id, d_2 continuation);
    Object updateCompanion(String id, CompanionDraft draft, d_2 continuation);
}
