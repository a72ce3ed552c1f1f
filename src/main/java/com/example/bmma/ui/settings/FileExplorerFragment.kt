/*
 * Shows the external storage as a tappable list once storage permission is granted, and otherwise
 * a rationale view whose button asks for that permission. Each resume checks the permission again
 * and, if it is granted, lists the storage root. A tap goes through open, which hands a file to
 * openFile or replaces the list with the chosen directory's contents. filesList and the adapter's
 * strings are rebuilt together so that a tapped position points at the matching File.
 */
package com.example.bmma.ui.settings

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.example.bmma.MAIN
import com.example.bmma.checkStoragePermission
import com.example.bmma.databinding.FragmentFileExplorerBinding
import com.example.bmma.getFilesList
import com.example.bmma.openFile
import com.example.bmma.renderItem
import com.example.bmma.renderParentLink
import com.example.bmma.requestStoragePermission
import java.io.File

class FileExplorerFragment : Fragment() {
    private lateinit var binding: FragmentFileExplorerBinding
    val contextThis = MAIN
    private lateinit var filesList: List<File>
    private lateinit var adapter:  ArrayAdapter<String>
    private lateinit var currentDirectory: File
    private var hasPermission = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFileExplorerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
    }

    override fun onResume() {
        super.onResume()
        hasPermission = checkStoragePermission(contextThis)
        if(hasPermission){
            // Android 10 running under scoped storage gets the legacy-storage view instead of the
            // file list.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                binding.rationaleView.visibility = View.GONE
                binding.legacyStorageView.visibility = View.VISIBLE
            } else {
                binding.rationaleView.visibility = View.GONE
                binding.filesTreeView.visibility = View.VISIBLE
                // Every resume starts again from the storage root, so coming back to this screen
                // drops the directory the user had opened.
                open(Environment.getExternalStorageDirectory())
            }
        }else{
            binding.rationaleView.visibility = View.VISIBLE
            binding.filesTreeView.visibility = View.GONE
        }
    }

    private fun setupUi() {
        binding.permissionButton.setOnClickListener {
            requestStoragePermission(contextThis)
        }
        adapter = ArrayAdapter<String>(contextThis, android.R.layout.simple_list_item_1, mutableListOf<String>())
        binding.filesTreeView.adapter = adapter
        // position can index filesList directly because open fills the adapter from that same
        // list, in the same order.
        binding.filesTreeView.setOnItemClickListener { _, _, position, id ->
            val selectedItem = filesList[position]
            open(selectedItem)
        }

    }
    /**
     * Regular files go to openFile. Anything else is treated as a directory, and its contents
     * replace the list.
     */
    private fun open(selectedItem: File) {
        if (selectedItem.isFile) {
            openFile(contextThis, selectedItem)
        } else {
            currentDirectory = selectedItem
            filesList = getFilesList(currentDirectory)
            adapter.clear()
            adapter.addAll(filesList.map {
                // The entry that matches the opened directory's parent gets the parent-link label.
                // For example, opening /storage/emulated/0/Download shows the /storage/emulated/0
                // entry with that label.
                if (it.path == selectedItem.parentFile?.path)
                    renderParentLink(contextThis)
                else
                    renderItem(contextThis,it)
            })
            adapter.notifyDataSetChanged()
        }
    }
}
