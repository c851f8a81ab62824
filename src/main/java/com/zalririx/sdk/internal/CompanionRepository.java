/*
 * Create, read, list, update and delete operations for companions, written as Kotlin suspend
 * functions seen from Java. Each one finishes with a Result whose first type is ErrorResponseImpl
 * and whose second is the success value.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.companion.Companion;
import com.zalririx.sdk.api.domains.companion.CompanionDraft;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl;

import kotlin.coroutines.Continuation;

public interface CompanionRepository {
    /**
     * The return type is Object because a suspend function may hand back the coroutine suspension
     * marker instead of its value.
     */
    Object createCompanion(CompanionDraft draft, Continuation<? super result.Result<ErrorResponseImpl, Companion>> continuation);
    Object getCompanion(String id, Continuation<? super result.Result<ErrorResponseImpl, Companion>> continuation);
    Object listCompanions(Continuation<? super result.Result<ErrorResponseImpl, java.util.Set<Companion>>> continuation);
    Object deleteCompanion(String id, Continuation<? super result.Result<ErrorResponseImpl, kotlin.Unit>> continuation);
    Object updateCompanion(String id, CompanionDraft draft, Continuation<? super result.Result<ErrorResponseImpl, Companion>> continuation);
}
