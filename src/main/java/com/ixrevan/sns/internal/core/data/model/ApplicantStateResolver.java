/*
 * Maps an Applicant's review status and its document list to one SNSSDKState, or to null when no
 * state fits. Init is decided from the documents' results and review answers. Queued, Pending and
 * Prechecked depend on submission when the review settings demand it, and Completed on the
 * applicant's approval flags. The list is only read and must not be null.
 */
package com.ixrevan.sns.internal.core.data.model;

import Ie.I_2;

import com.ixrevan.sns.core.data.model.SNSSDKState;
import com.ixrevan.sns.internal.core.common.CommonExtensions;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ApplicantStateResolver {

    public static final SNSSDKState resolveState(Applicant applicant, List<Document> list) {
        switch (applicant.getReviewStatus()) {
            case Init:
                // An Init applicant with no documents at all is reported as misconfigured.
                if (list.isEmpty()) {
                    return SNSSDKState.Failed.ApplicantMisconfigured.INSTANCE;
                }
                if (!list.isEmpty()) {
                    Iterator<Document> documentIterator = list.iterator();
                    while (documentIterator.hasNext()) {
                        // The scans below run only once some document has a result; if none has
                        // one, the outer loop ends and Initial is returned.
                        if (documentIterator.next().getResult() != null) {
                            boolean anyHasResult = false;
                            if (!list.isEmpty()) {
                                Iterator<Document> resultIterator = list.iterator();
                                while (resultIterator.hasNext()) {
                                    if (resultIterator.next().getResult() != null) {
                                        anyHasResult = true;
                                        break;
                                    }
                                }
                            }
                            if (anyHasResult) {
                                // Any document, with or without a result, whose review answer is
                                // missing makes the state Incomplete; e.g. one reviewed document
                                // plus one without a result gives Incomplete.
                                if (!list.isEmpty()) {
                                    Iterator<Document> answerIterator = list.iterator();
                                    while (answerIterator.hasNext()) {
                                        Document.Result result = answerIterator.next().getResult();
                                        ReviewAnswerType reviewAnswerType = null;
                                        Document.Result.ReviewResult review = result == null ? null : result.getReview();
                                        if (review != null) {
                                            reviewAnswerType = review.getReviewAnswer();
                                        }
                                        if (reviewAnswerType == null) {
                                            return SNSSDKState.Incomplete.INSTANCE;
                                        }
                                    }
                                }
                            }
                            if (!list.isEmpty()) {
                                Iterator<Document> pendingIterator = list.iterator();
                                while (pendingIterator.hasNext()) {
                                    if (pendingIterator.next().getResult() == null) {
                                        return null;
                                    }
                                }
                            }
                            // Reached when every document has a result carrying a review answer.
                            return SNSSDKState.Pending.INSTANCE;
                        }
                    }
                }
                // No document has a result yet; e.g. two fresh documents with null results give
                // Initial.
                return SNSSDKState.Initial.INSTANCE;
            case Queued:
            case Pending:
            case Prechecked:
                // Without this setting, Queued, Pending and Prechecked all map straight to
                // Pending.
                if (applicant.getReviewSettings().requiresAllDocumentsSubmitted()) {
                    // Only the documents filterForApplicant keeps are checked, and if it keeps
                    // none the state is Pending.
                    List<Document> documents = CommonExtensions.filterForApplicant(list, applicant);
                    boolean isCollection = documents instanceof Collection;
                    if (isCollection && documents.isEmpty()) {
                        return SNSSDKState.Pending.INSTANCE;
                    }
                    Iterator<Document> submittedIterator = documents.iterator();
                    while (submittedIterator.hasNext()) {
                        // One unsubmitted document is enough for Incomplete; e.g. with three kept
                        // documents and the second unsubmitted, the method returns at the second.
                        if (!submittedIterator.next().isSubmitted()) {
                            return SNSSDKState.Incomplete.INSTANCE;
                        }
                    }
                }
                return SNSSDKState.Pending.INSTANCE;
            case Completed:
                // Approval is checked before the two rejection flags, so an approved applicant is
                // Approved even if a rejection flag is set; with none of the three set the result
                // is null.
                if (applicant.isApproved()) {
                    return SNSSDKState.Approved.INSTANCE;
                }
                if (applicant.isFinallyRejected()) {
                    return SNSSDKState.FinallyRejected.INSTANCE;
                }
                if (applicant.isTemporarilyDeclined()) {
                    return SNSSDKState.TemporarilyDeclined.INSTANCE;
                }
                return null;
            // Unknown status yields null, as does a Completed applicant matching no flag, so
            // callers must handle null.
            case Unknown:
                return null;
            default:
                // Reached only by a status constant not listed above.
                throw new I_2();
        }
    }
}
