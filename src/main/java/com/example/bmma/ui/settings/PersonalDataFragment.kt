/*
 * Edits the saved connection settings: URL, path, login and password. When the view is created, it
 * opens the database and copies the saved row into the four fields. The save button checks the
 * required fields, calls deleteUser and then inserts the new values. The database is closed when
 * the fragment is destroyed.
 */
package com.example.bmma.ui.settings

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.example.bmma.MAIN
import com.example.bmma.R
import com.example.bmma.databinding.FragmentPersonalDataBinding
import com.example.bmma.db.DBManager

class PersonalDataFragment : Fragment() {

    private lateinit var binding: FragmentPersonalDataBinding
    val contextThis = MAIN
    /**
     * Built when the fragment is constructed, from MAIN, so the database helper exists before any
     * view does.
     */
    private val _bdManager = DBManager(contextThis)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPersonalDataBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _bdManager.openDB()
        val dataList =_bdManager.readTableUser()
        if(dataList.isNotEmpty()){
            // If several rows come back, each one overwrites the fields in turn, so the fields end
            // up showing the last row.
            for (el in dataList){
                binding.editTextURL.text = el.url.toEditable()
                binding.editTextPath.text = el.path.toEditable()
                binding.editTextLog.text = el.log.toEditable()
                binding.editTextPassword.text = el.password.toEditable()
            }
        }
        binding.imageButton2.setOnClickListener {
            if(!isEmpty()){
                val url = binding.editTextURL.text.toString()
                val path = binding.editTextPath.text.toString()
                val log = binding.editTextLog.text.toString()
                val pwd = binding.editTextPassword.text.toString()
                _bdManager.deleteUser()
                _bdManager.insertToTableUser(url,path,log,pwd)
                Toast.makeText(contextThis,getString(R.string.OK), Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Wraps a stored string so it can be assigned to an EditText's text.
     */
    private fun String.toEditable(): Editable =  Editable.Factory.getInstance().newEditable(this)
    override fun onDestroy() {
        super.onDestroy()
        _bdManager.closeDB()
    }
    /**
     * Returns true when the URL, login or password field is blank, and marks each blank one with
     * the error text. The path field is not required. For example, a filled URL with an empty
     * login puts an error on the login field and returns true, so nothing is saved.
     */
    private fun isEmpty(): Boolean {
        var outinsert = true
        val errorText = getString(R.string.settingError)
        if (binding.editTextURL.text.length == 0){
            binding.editTextURL.error = errorText
        }
        if (binding.editTextLog.text.length == 0){
            binding.editTextLog.error = errorText
        }
        if (binding.editTextPassword.text.length == 0){
            binding.editTextPassword.error = errorText
        }
        if(binding.editTextURL.text.isNotEmpty() && binding.editTextLog.text.isNotEmpty() && binding.editTextPassword.text.isNotEmpty()){
            outinsert = false
        }
        return outinsert
    }
}
