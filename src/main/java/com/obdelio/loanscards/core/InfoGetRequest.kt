/*
 * Retrofit endpoint that fetches organizations grouped under string keys.
 */
package com.obdelio.loanscards.core

import retrofit2.http.GET

interface InfoGetRequest {
    @GET("/v1/data.json")
    suspend fun infoGet(): Map<String, List<LoansCardsOrganization>>
}
