/*
 * Shows an information screen whose only action is a button that opens an email composer. The
 * binding is created in onCreateView and used in onViewCreated to attach the click listener, so
 * onCreateView must run first. The email goes to the shared emails recipients, with the app name
 * as its subject.
 */
package com.example.bmma.ui.information

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.bmma.R
import com.example.bmma.databinding.FragmentInformationBinding
import com.example.bmma.emails

class InformationFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentInformationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         binding = FragmentInformationBinding.inflate(inflater,container,false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding){
        buttonContactDeveloper.setOnClickListener {
            // Builds an ACTION_SEND intent and hands it to whatever app the system resolves for
            // plain-text sending.
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emails)
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            emailIntent.type = "text/plain"
            startActivity(emailIntent)
            }
        }
    }
}
