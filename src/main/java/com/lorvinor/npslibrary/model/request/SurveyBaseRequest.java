/*
 * Abstract parent for survey request types; it declares no members.
 */
package com.lorvinor.npslibrary.model.request;

public abstract class SurveyBaseRequest {
}
