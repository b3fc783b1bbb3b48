// Stand-in for Firebase Analytics, which no registry here serves: the app only holds an instance,
// and nothing is reported anywhere.
package com.google.firebase.analytics

class FirebaseAnalytics
