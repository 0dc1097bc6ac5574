/*
 * Lists submitted records, one row per entry in items, each showing the number, name and formatted
 * date, an action button, and a QR button that starts invisible. The QR button appears when the
 * record's flag is "Y". When the flag is null, the row looks up the SOAP response for the record's
 * number in statusMap and may queue a BackgroundTask on the shared executor. The number is also
 * AES-encrypted with a key and IV read from the app's assets, Base64-encoded, and handed to the
 * action button's listener. activity must be set before rows are drawn, since it supplies the
 * inflater context.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import app.click.ActionClickListener
import app.database.DatabaseHelper
import executor.BackgroundExecutor
import app.model2.SubmittedRecord
import app.sync.BackgroundTask
import com.gardetra.android.R
import com.gardetra.android.activity.EasyPreCustomsMixedSubmittedActivity
import com.gardetra.android.ui.submittedItemView
import org.ksoap2.serialization.SoapObject
import java.io.IOException
import kotlin.jvm.internal.Ref
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.HashMap
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SubmittedListAdapter : BaseAdapter() {
    /**
     * Also passed to the click listeners and background tasks.
     */
    var activity: EasyPreCustomsMixedSubmittedActivity? = null
    var items: ArrayList<SubmittedRecord>? = null
    var dataHolder: DatabaseHelper? = null
    /**
     * SOAP responses keyed by record number. They are read only for rows whose flag is null.
     */
    var statusMap: HashMap<String, SoapObject>? = null


    override fun getItem(position: Int): SubmittedRecord? {
        return items?.get(position)
    }

    override fun getCount(): Int {
        // A list that was never set counts as empty.
        return if(items != null) (items as ArrayList<SubmittedRecord>).size else 0
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val context = activity
        // A recycled view is reused as is. The layout's root must be a submittedItemView, because
        // it is cast to one below.
        val root = convertView ?: LayoutInflater.from(context).inflate(
            R.layout.item_submitted_item,
            null
        )

        val tvMobileNumber = root.findViewById<TextView>(R.id.poNo)
        val tvName = root.findViewById<TextView>(R.id.name)
        val tvTime = root.findViewById<TextView>(R.id.time)

        val buttonAction = root.findViewById<Button>(R.id.action)
        val buttonQR = root.findViewById<Button>(R.id.qrbt)

        // Visibility is reset on every bind because a recycled row may still show the QR button
        // from an earlier record.
        buttonAction.visibility = View.VISIBLE
        buttonQR.visibility = View.INVISIBLE

        val scrollImage = root as submittedItemView

        scrollImage.setidx(position)

        val status = getItem(position)?.flag

        val phoneNumber = getItem(position)?.number

        tvMobileNumber.text= phoneNumber

        tvName.text = getItem(position)?.name

        val date = getItem(position)?.date
        // Formats the date with a 24-hour clock.
        val sdfDate = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        val strDate = sdfDate.format(date)
        tvTime.text = strDate
        // minWidth is set in pixels.
        tvMobileNumber.minWidth = 330

        // Returns a recycled row to its unscrolled start.
        scrollImage.scrollTo(0, 0)

        val responseObj = statusMap?.get(getItem(position)?.number)

        if(status == "Y"){
            buttonQR.visibility = View.VISIBLE
        }else {
            try {
                // Only records without a flag consult the response. Status "0" with qrFlag "Y"
                // shows the QR button and queues the task. qrFlag "N" queues the same task without
                // showing the button. Other values do nothing.
                if(status == null && responseObj != null) {
                    if (responseObj.hasProperty("status")) {
                        if (responseObj.getPrimitivePropertyAsString("status") == "0") {
                            if (responseObj.hasProperty("qrFlag")) {
                                if (responseObj.getPrimitivePropertyAsString("qrFlag") == "Y") {
                                    buttonQR.visibility = View.VISIBLE
                                    val poNo = responseObj.getPrimitivePropertyAsString("itemNo")
                                    val qrFlag = responseObj.getPrimitivePropertyAsString("qrFlag")
                                    BackgroundExecutor.executor.submit(
                                        BackgroundTask(
                                            this,
                                            context!!,
                                            qrFlag!!,
                                            poNo!!,
                                            2
                                        )
                                    )
                                } else if (responseObj.getPrimitivePropertyAsString("qrFlag") == "N") {
                                    val poNo = responseObj.getPrimitivePropertyAsString("itemNo")
                                    val qrFlag = responseObj.getPrimitivePropertyAsString("qrFlag")
                                    BackgroundExecutor.executor.submit(
                                        BackgroundTask(
                                            this,
                                            context!!,
                                            qrFlag!!,
                                            poNo!!,
                                            2
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                // Any failure while reading the response, such as a null itemNo, is printed, and
                // the row is still returned.
                e.printStackTrace()
            }
        }

        // Stays null if the number is null, an asset cannot be read, or a size check fails. The
        // action listener then receives null.
        var base64Encoded: String? = null
        if (phoneNumber != null) {
            try {
                val keyStream = context!!
                    .assets
                    .open("secret.key")
                // The buffer is sized by available() and filled with a single read.
                val keySize = keyStream.available()
                val secretKeyInBytes = ByteArray(keySize)
                keyStream.read(secretKeyInBytes)
                keyStream.close()

                val ivStream = context
                    .assets
                    .open("iv.iv")
                val ivSize = ivStream.available()
                val ivInBytes = ByteArray(ivSize)
                ivStream.read(ivInBytes)
                ivStream.close()

                // AES needs a 16-byte IV and a 16, 24 or 32 byte key. On a mismatch only an error
                // line is printed, and no encryption takes place.
                if (ivInBytes.size != 16) {
                    System.err.println("IV must be 16 bytes. Got: " + ivInBytes.size)
                } else if (secretKeyInBytes.size != 16
                    && secretKeyInBytes.size != 24
                    && secretKeyInBytes.size != 32
                ) {
                    System.err.println(
                        "Key must be 16, 24, or 32 bytes. Got: "
                                + secretKeyInBytes.size
                    )
                } else {
                    val skeySpec = SecretKeySpec(secretKeyInBytes, "AES")
                    val iv = IvParameterSpec(ivInBytes)
                    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv)
                    // PKCS5 padding rounds up to 16-byte blocks. A 10-byte number gives 16 bytes
                    // of ciphertext, which is 24 Base64 characters, and a 16-byte number gives 32
                    // bytes, which is 44 characters.
                    val toBeCiphered = phoneNumber.toByteArray(charset("UTF-8"))
                    val cipherText = cipher.doFinal(toBeCiphered)
                    base64Encoded = Base64.getEncoder().encodeToString(cipherText)
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: NoSuchPaddingException) {
                e.printStackTrace()
            } catch (e: InvalidKeyException) {
                e.printStackTrace()
            } catch (e: InvalidAlgorithmParameterException) {
                e.printStackTrace()
            } catch (e: IllegalBlockSizeException) {
                e.printStackTrace()
            } catch (e: BadPaddingException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // The action listener gets the Base64 text wrapped in a Ref.ObjectRef, while the QR
        // listener gets the plain number.
        buttonAction.setOnClickListener(
            ActionClickListener(
                6, context, Ref.ObjectRef<String?>().also { it.element = base64Encoded }))

        buttonQR.setOnClickListener(
            ActionClickListener(7,
                phoneNumber, context
            ))


        return root
    }

}
