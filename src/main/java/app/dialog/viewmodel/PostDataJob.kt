/*
 * Builds label/type/value rows describing a filled-in form page, wraps them with the deployment's
 * token, domain and id in a FeedbackPostModel, and posts that model in a background coroutine.
 * postData reads and writes the shared MainFormDialogViewModel: it clears and refills dataModels,
 * replaces feedbackPost, stores the posting job in pendingJobs at this page's index, and sets
 * isCompleted last. Fixed session and device rows come first, then FormEvents entries, then one
 * row per configured send field, read from the single layout component that matches it.
 * getUserAgent supplies the agent row.
 */
package app.dialog.viewmodel

import android.os.Build
import app.api.ApiResult
import app.dialog.viewmodel.MainFormDialogViewModel.ContactFieldType
import app.dialog.viewmodel.MainFormDialogViewModel.InputType
import com.oblanor.oblanor_android_sdk.core.ex.convertToBase64
import com.oblanor.oblanor_android_sdk.core.ex.isItAForceEventName
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import device.DeviceInfo
import forms2.FormEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * pageIndex picks which slot of viewModel.pendingJobs this post occupies and appears in the log
 * messages, so two PostDataJob instances for the same page replace each other's job.
 */
internal class PostDataJob(
    private val scope: CoroutineScope,
    private val viewModel: MainFormDialogViewModel,
    private val pageIndex: Int
) {

    /**
     * Runs on the caller's thread up to the launch of the posting coroutine. Every row is written
     * into viewModel.dataModels, a list shared with the view model, so the row order here is the
     * order the rows are posted in.
     */
    fun postData() {
        // The shared list is rebuilt from scratch on each call, so rows from an earlier page or an
        // earlier attempt never leak into this post.
        viewModel.dataModels.clear()
        // May be null; every read below goes through safe calls and falls back to an empty string
        // or 0.
        val deploymentData = viewModel.formDeployment

        // True only when force_customer is explicitly false. A null deploymentData, sendOptions or
        // force_customer leaves it false, so the customer row below is still added.
        val checkForceCustomer =
            deploymentData?.sendOptions?.force_customer == false
        // Becomes the customer row's label; a missing label yields an empty one rather than
        // skipping the row.
        val checkForceObject = deploymentData?.sendOptions?.forceCustomerObject?.label
        if (!checkForceCustomer) {
            viewModel.dataModels.add(
                DataModel(
                    checkForceObject ?: "",
                    "customer",
                    viewModel.referrer
                )
            )
        }
        // The session rows that follow use fixed labels and types and are added whether or not the
        // deployment has any send fields.
        viewModel.dataModels.add(DataModel("Survey ID", "id", viewModel.visitorId))

        // 2. We give the dataModel list the system data
        viewModel.dataModels.add(DataModel("Viewport", "viewport", DeviceInfo.viewport))

        // 3. We give the dataModel list the user agent
        viewModel.dataModels.add(DataModel("User Agent", "agent", getUserAgent()))

        // 4. We give the dataModel list user event data
        if (viewModel.eventName.isItAForceEventName().not()) {
            // Only event names that isItAForceEventName rejects produce a trigger row; forced
            // events are posted without one.
            viewModel.dataModels.add(DataModel("Feedback trigger", "category", viewModel.eventName))
        }

        (FormEvents.history + FormEvents.pending).forEach {
            // With map addition, a key present in both history and pending takes its pending
            // value, so each event key yields exactly one category row.
            viewModel.dataModels.add(DataModel(it.key, "category", it.value))
        }

        // 5. We give the dataModel list the sdk version data
        viewModel.dataModels.add(
            DataModel(
                "SDK version",
                "category",
                "Oblanor Android SDK 1.0.25"
            )
        )

        // The "App name" row takes its value from viewModel.feedbackText.
        viewModel.dataModels.add(
            DataModel(
                "App name",
                "category",
                viewModel.feedbackText
            )
        )

        // 6. We give the dataModel list all the rating fields with their appropriate data
        deploymentData?.sendOptions?.data?.let { data ->
            data.forEach {
                //Take every list of viewcomponents to see if it contains any components with html field
                val viewComponentsHtmlField = viewModel.layoutComponents.filter { layoutIdList ->
                    layoutIdList.any { component ->
                        component.layoutID == it.field?.trimUnderscores()
                    }
                }
                //Everything is putted into one list, so that we can traverse easier
                val allViewComponentsInOneList =
                    viewComponentsHtmlField.flatten().toMutableList()
                // We exclude the section breaks
                allViewComponentsInOneList.removeAll { component ->
                    component.viewComponent.type == "section_break"
                }
                //We remove all ids that do not match with the field value
                allViewComponentsInOneList.removeAll { component ->
                    component.viewComponent.layoutID != it.field?.trimUnderscores()
                }
                //We take the only matching component, or null if there is none or more than one
                val viewComponent = allViewComponentsInOneList.filter { component ->
                    component.viewComponent.layoutID == it.field?.trimUnderscores()
                }.singleOrNull()


                // The text before the first underscore of the field selects the input kind. A null
                // field, or a prefix missing from InputType.types, lands in the null branch.
                // Inside every other branch the field is therefore known to be non-null.
                when (it.field?.substringBefore("_")?.let { prefix ->
                    InputType.types[prefix]
                }) {
                    // Fields containing "extra" post the component's singleInput; all other radio
                    // fields post textRating.
                    InputType.RadioInputType -> {
                        // viewComponent is null when no component, or more than one, matches the
                        // trimmed field. In that case addDataModel receives only the label and
                        // type, and no value is read.
                        if (it.field?.contains("extra") != false) { //If it is an extra input field or there is no field ...
                            if (viewComponent == null) {
                                // The same fallback recurs in every branch below whenever no
                                // single matching component exists.
                                viewModel.addDataModel(it.label ?: "", it.type ?: "")
                            } else {
                                // The row is added inside the withFeedback callback, so the value
                                // comes from the model that callback supplies.
                                viewComponent.viewComponent.withFeedback { model ->
                                    viewModel.dataModels.add(
                                        DataModel(
                                            it.label ?: "",
                                            it.type ?: "",
                                            model.singleInput ?: ""
                                        )
                                    )
                                }
                            }
                        } else {
                            // Non-extra radio fields post textRating instead of singleInput.
                            if (viewComponent == null) {
                                viewModel.addDataModel(it.label ?: "", it.type ?: "")
                            } else {
                                // An empty string replaces a null textRating, so the row is still
                                // sent.
                                viewComponent.viewComponent.withFeedback { model ->
                                    viewModel.dataModels.add(
                                        DataModel(
                                            it.label ?: "",
                                            it.type ?: "",
                                            model.textRating ?: ""
                                        )
                                    )
                                }
                            }

                        }
                    }

                    // Extra checkbox fields send either a flag or the typed text; plain checkbox
                    // fields send whether their option index is selected.
                    InputType.CheckboxInputType -> {
                        // Only fields containing "extra" reach this part; any other field goes to
                        // the index check in the else part.
                        if (it.field?.contains("extra") != false) {
                            // Everything after the first underscore must parse as a whole integer.
                            // If it does not, no row at all is added for this field, not even the
                            // addDataModel fallback.
                            var singleTruths = it.field?.substringAfter("_")?.toIntOrNull()
                            if (singleTruths != null) {
                                // A val copy of the parsed number, which the withFeedback lambda
                                // below captures.
                                val selectedTruth = singleTruths
                                // When no single component matches, the addDataModel fallback is
                                // used just as in the other branches.
                                if (viewComponent == null) {
                                    viewModel.addDataModel(it.label ?: "", it.type ?: "")
                                } else {
                                    // The model passed to this callback supplies the extra-option
                                    // state read below.
                                    viewComponent.viewComponent.withFeedback { model ->
                                        val addedSingleTruth = if (selectedTruth == 1) {
                                            // Number 1 posts the boolean true when the extra
                                            // option is selected, otherwise an empty string.
                                            if (model.isOptionExtraSelected) true else ""
                                        } else {
                                            // Any other number posts the typed singleInput, but
                                            // only while the extra option is selected.
                                            if (model.isOptionExtraSelected) {
                                                // A null singleInput becomes an empty string, so a
                                                // selected option with no text still sends a row.
                                                model.singleInput ?: ""
                                            } else ""
                                        }
                                        // The value is typed either as Boolean or String,
                                        // depending on which case was taken above.
                                        viewModel.dataModels.add(
                                            DataModel(
                                                it.label ?: "",
                                                it.type ?: "",
                                                addedSingleTruth
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            // For example, with "checkbox_3" and indexesList containing "3", the
                            // row value is true; without "3" it is "". A suffix that is not an
                            // integer adds no row.
                            it.field?.substringAfter("_")?.toIntOrNull()?.let { index ->
                                if (viewComponent == null) {
                                    // The same addDataModel fallback as above, used when no single
                                    // component matches.
                                    viewModel.addDataModel(it.label ?: "", it.type ?: "")
                                } else {
                                    // The index comparison below runs on the model this callback
                                    // supplies.
                                    viewComponent.viewComponent.withFeedback { model ->
                                        val checkIfIncludes =
                                            model.indexesList?.contains(index.toString()) ?: false
                                        // A null indexesList counts as not selected.
                                        viewModel.dataModels.add(
                                            DataModel(
                                                it.label ?: "",
                                                it.type ?: "",
                                                if (checkIfIncludes) true else ""
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The text after the first underscore chooses which contact property is
                    // posted. A suffix matching none of the six checked types adds no row.
                    InputType.ContactInputType -> {
                        val listFieldType =
                            ContactFieldType.types[it.field?.substringAfter("_")]
                        // The email, first-name, phone, second-phone and title parts below differ
                        // only in which contactData property they read; a null contactData or
                        // property posts an empty string.
                        if (listFieldType == ContactFieldType.EmailField) {
                            // The same addDataModel fallback as in the other branches.
                            if (viewComponent == null) {
                                viewModel.addDataModel(it.label ?: "", it.type ?: "")
                            } else {
                                // The email row reads contactData from the model this callback
                                // supplies.
                                viewComponent.viewComponent.withFeedback { model ->
                                    viewModel.dataModels.add(
                                        DataModel(
                                            it.label ?: "",
                                            it.type ?: "",
                                            model.contactData?.email ?: ""
                                        )
                                    )
                                }
                            }
                        } else if (listFieldType == ContactFieldType.FirstNameField) {
                            // The first-name part uses the same fallback when no single component
                            // matches.
                            if (viewComponent == null) {
                                viewModel.addDataModel(it.label ?: "", it.type ?: "")
                            } else {
                                // A null contactData or firstName posts an empty string.
                                viewComponent.viewComponent.withFeedback { model ->
                                    viewModel.dataModels.add(
                                        DataModel(
                                            it.label ?: "",
                                            it.type ?: "",
                                            model.contactData?.firstName ?: ""
                                        )
                                    )
                                }
                            }
                        } else if (listFieldType == ContactFieldType.NameField) {
                            // NameField serves both full-name and last-name rows; the send field's
                            // type decides which one.
                            if (viewComponent == null) {
                                // The same addDataModel fallback when no single component matches.
                                viewModel.addDataModel(it.label ?: "", it.type ?: "")
                            } else {
                                // Both name rows below read contactData from the model this
                                // callback supplies.
                                viewComponent.viewComponent.withFeedback { model ->
                                    if (it.type == "name") { //if it is a fullname field
                                        // Inside this part it.type equals "name", so it is passed
                                        // without a null fallback.
                                        viewModel.dataModels.add(
                                            DataModel(
                                                it.label ?: "",
                                                it.type,
                                                model.contactData?.fullName ?: ""
                                            )
                                        )
                                    } else { //if it is a lastname field
                                        // Any other type, including a null one, posts lastName.
                                        viewModel.dataModels.add(
                                            DataModel(
                                                it.label ?: "",
                                                it.type ?: "",
                                                model.contactData?.lastName ?: ""
                                            )
                                        )
                                    }
                                }
                            }

                        } else if (listFieldType == ContactFieldType.PhoneField) {
                            // The phone part uses the same fallback when no single component
                            // matches.
                            if (viewComponent == null) {
                                viewModel.addDataModel(it.label ?: "", it.type ?: "")
                            } else {
                                // A null contactData or phone posts an empty string.
                                viewComponent.viewComponent.withFeedback { model ->
                                    viewModel.dataModels.add(
                                        DataModel(
                                            it.label ?: "",
                                            it.type ?: "",
                                            model.contactData?.phone ?: ""
                                        )
                                    )
                                }
                            }
                        } else if (listFieldType == ContactFieldType.Phone2Field) {
                            // Second phone number: the same fallback when no single component
                            // matches.
                            if (viewComponent == null) {
                                viewModel.addDataModel(it.label ?: "", it.type ?: "")
                            } else {
                                // The value posted here is contactData.alternatePhone.
                                viewComponent.viewComponent.withFeedback { model ->
                                    viewModel.dataModels.add(
                                        DataModel(
                                            it.label ?: "",
                                            it.type ?: "",
                                            model.contactData?.alternatePhone ?: ""
                                        )
                                    )
                                }
                            }
                        } else if (listFieldType == ContactFieldType.TitleField) {
                            // The title part uses the same fallback when no single component
                            // matches.
                            if (viewComponent == null) {
                                viewModel.addDataModel(it.label ?: "", it.type ?: "")
                            } else {
                                // A null contactData or title posts an empty string.
                                viewComponent.viewComponent.withFeedback { model ->
                                    viewModel.dataModels.add(
                                        DataModel(
                                            it.label ?: "",
                                            it.type ?: "",
                                            model.contactData?.title ?: ""
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // The no-component fallback still uses the configured type, but a matched
                    // component's row always uses the type "mobile_image".
                    InputType.ScreenshotInputType -> {
                        if (viewComponent == null) {
                            // The same addDataModel fallback when no single component matches.
                            viewModel.addDataModel(it.label ?: "", it.type ?: "")
                        } else {
                            // The image is encoded inside this callback, so the encoding work
                            // happens as the row is built.
                            viewComponent.viewComponent.withFeedback { model ->
                                viewModel.dataModels.add(
                                    DataModel(
                                        it.label ?: "",
                                        "mobile_image",
                                        if (model.screenShotData?.willTheScreenShotBeUpdated == true) {
                                            // The smart cast is possible because the condition
                                            // above already proved screenShotData non-null. The
                                            // image is encoded only when it is marked to be
                                            // updated; otherwise an empty string is sent.
                                            model.screenShotData.screenshot.convertToBase64()
                                        } else ""
                                    )
                                )
                            }
                        }

                    }

                    // Rating and CES fields post the same numericOrIndexRating property.
                    InputType.RatingInputType -> {
                        // The same addDataModel fallback when no single component matches.
                        if (viewComponent == null) {
                            viewModel.addDataModel(it.label ?: "", it.type ?: "")
                        } else {
                            // A null numericOrIndexRating posts an empty string.
                            viewComponent.viewComponent.withFeedback { model ->
                                viewModel.dataModels.add(
                                    DataModel(
                                        it.label ?: "",
                                        it.type ?: "",
                                        model.numericOrIndexRating ?: ""
                                    )
                                )
                            }
                        }

                    }
                    // Handled exactly like RatingInputType.
                    InputType.CesInputType -> {
                        // The same addDataModel fallback when no single component matches.
                        if (viewComponent == null) {
                            viewModel.addDataModel(it.label ?: "", it.type ?: "")
                        } else {
                            // The same numericOrIndexRating read, with an empty string for null.
                            viewComponent.viewComponent.withFeedback { model ->
                                viewModel.dataModels.add(
                                    DataModel(
                                        it.label ?: "",
                                        it.type ?: "",
                                        model.numericOrIndexRating ?: ""
                                    )
                                )
                            }
                        }

                    }

                    // Fields with no recognised prefix, or no field at all, post the component's
                    // textRating.
                    null -> {
                        // The same addDataModel fallback when no single component matches.
                        if (viewComponent == null) {
                            viewModel.addDataModel(it.label ?: "", it.type ?: "")
                        } else {
                            // An empty string replaces a null textRating.
                            viewComponent.viewComponent.withFeedback { model ->
                                viewModel.dataModels.add(
                                    DataModel(
                                        it.label ?: "",
                                        it.type ?: "",
                                        model.textRating ?: ""
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // 7. We combine all the post data that we have been already given, including the dataModel list
        viewModel.feedbackPost = FeedbackPostModel(
            isDeleted = false,
            startedFilling = viewModel.isCompleted,
            token = deploymentData?.sendOptions?.token ?: "",
            modalId = deploymentData?.streamProperties?.id ?: 0,
            domain = deploymentData?.sendOptions?.domain ?: "",
            dataModel = viewModel.dataModels.toMutableList()
        )


        // 8. We send all the collected post data to the API using coroutine
        val job = viewModel.pendingJobs
        // The coroutine starts right away, before it is stored in pendingJobs. It posts the model
        // built above, with its own copy of the rows, so a later call that replaces feedbackPost
        // and rebuilds the shared rows does not change what this job sends.
        val feedbackPost = viewModel.feedbackPost
        // async starts the coroutine at once on the IO dispatcher. It returns the result of
        // postFeedbackData, or a Failure when the captured model is null.
        val defJob = scope.async(Dispatchers.IO) {

            // pageIndex in the messages tells concurrent posts for different pages apart.
            logging("MainFormDialogViewModel.kt", "Adding posting data job from page $pageIndex...")

            // This reads the local copy taken before launch, not viewModel.feedbackPost, so a
            // later rebuild cannot swap the model mid-post.
            val feedbackPostModel = feedbackPost
                ?: run {
                    // This failure is returned as a value, not thrown, so whoever awaits the job
                    // gets an ApiResult in both cases.
                    logging(
                        "MainFormDialogViewModel.kt",
                        "FeedbackPost model is null. Error when posting page $pageIndex..."
                    )
                    // The labelled return leaves only the async block, so postData itself carries
                    // on.
                    return@async ApiResult.Failure(Exception("FeedbackPostModel is null."))
                }

            // The awaited job yields whatever ApiResult postFeedbackData returns for this page.
            viewModel.componentProvider.postFeedbackData(feedbackPostModel, pageIndex)
        }
        // Decides where the new job lives in pendingJobs by trying the existing slot first.
        try{
            // If this page already has a job, the older post is cancelled before the new one takes
            // its slot. An index at or past the list size throws here instead.
            job[pageIndex].cancel(null)
            // Only reached when the slot exists, so a post for the same page replaces rather than
            // adds.
            job[pageIndex] = defJob
        }catch (e:Exception){
            // Reached when the slot did not exist yet.
            try {
                // Inserting succeeds only when pageIndex equals the current size. For example, a
                // size of 2 with pageIndex 2 appends and the size becomes 3. With pageIndex 4 the
                // call throws as well.
                job.add(pageIndex, defJob)
            }catch (e:Exception){
                // In that case the job is not kept in pendingJobs, though its coroutine has
                // already started and keeps running.
                logging("MainFormDialogViewModel.kt", "FATAL ERROR DURING ADDING POST JOB.")
                // The exception is only logged and printed; postData goes on to the count log and
                // the isCompleted flag.
                e.printStackTrace()
            }
        }

        // Logs the count after the replace or insert above, whichever took place.
        logging("MainFormDialogViewModel.kt", "Post jobs amount is: ${job.size}")
        // Set only after the model was built, so the startedFilling value sent above shows whether
        // an earlier call had finished.
        viewModel.isCompleted = true
    }

    // Builds "vm name / vm version (Android sdk; release; device / model) sdk name"
    private fun getUserAgent(): String {
        // System.getProperty returns null for a missing property, which the string template prints
        // as "null".
        val vmName = System.getProperty("java.vm.name")
        // Read the same way as vmName, so a missing version also prints as "null".
        val vmVersion = System.getProperty("java.vm.version")
        // The platform API level. It appears in the agent string and picks the release field
        // below.
        val sdkInt = Build.VERSION.SDK_INT
        // RELEASE_OR_CODENAME exists only from API 30. On API 34 it is used; on API 29 the plain
        // RELEASE is read.
        val release = if (sdkInt >= 30) Build.VERSION.RELEASE_OR_CODENAME else Build.VERSION.RELEASE
        // The device and model come from Build, and the string ends with the fixed SDK name also
        // posted in the version row.
        return "$vmName / $vmVersion (Android $sdkInt; $release; ${Build.DEVICE} / ${Build.MODEL}) Oblanor Android SDK 1.0.25"
    }

}
