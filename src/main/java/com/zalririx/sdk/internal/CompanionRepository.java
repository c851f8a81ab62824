package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.companion.CompanionDraft;

import kotlin.coroutines.Continuation;

/**
 * Companions are addressed by a String id, and the draft type serves both for create and for
 * update.
 */
public interface CompanionRepository {
    Object createCompanion(CompanionDraft draft, Continuation continuation);
    Object fetchCompanion(String id, Continuation continuation);
    Object fetchCompanions(Continuation continuation);
    Object deleteCompanion(String id, Continuation continuation);
    Object updateCompanion(String id, CompanionDraft draft, Continuation continuation);
}
