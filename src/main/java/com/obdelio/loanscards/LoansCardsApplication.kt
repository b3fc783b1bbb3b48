/*
 * Starts Firebase and analytics when the process is created, then exposes the application through
 * a static handle and builds one shared Moshi-backed Retrofit client.
 */
package com.obdelio.loanscards

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class LoansCardsApplication: Application() {
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    companion object {
        /**
         * Only valid after onCreate has run; reading it earlier throws.
         */
        lateinit var Instance: LoansCardsApplication
            private set
    }

    lateinit var retrofit: Retrofit

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        firebaseAnalytics = Firebase.analytics

        Instance = this

        // The base URL comes from a system property, with a default that ends in a slash as
        // Retrofit requires.
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("offers.url", "https://offers-storage.example/"))
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }
}
